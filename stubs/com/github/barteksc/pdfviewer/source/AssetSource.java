// Stand-in for the PDF viewer's AssetSource (not served as a jar): a document read from the app's assets.
package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetSource {

    public final String assetName;

    public AssetSource(String assetName) {
        this.assetName = assetName;
    }

    /** Opens the asset through the context's AssetManager and reads it whole. */
    public byte[] read(Context context) throws IOException {
        try (InputStream in = context.getAssets().open(assetName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
