/*
 * Loads the bundled asset "musajjaldoc.pdf" into the layout's PDFView. It sets fields on a
 * Configurator, applies those values to the view and its gesture manager, then posts a runnable
 * built from the configurator to the view. The activity finishes as soon as it stops, so opening
 * the guide again creates it afresh.
 */
package com.ixmebex.musajjal.Utils;

import android.os.Bundle;
import android.view.GestureDetector;

import androidx.appcompat.app.AppCompatActivity;

import c.e.a.a.e_2;

import com.github.barteksc.pdfviewer.DragPinchManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.source.AssetSource;
import com.ixmebex.musajjal.R;

public class PDfviewerActivity extends AppCompatActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfviewer);

        PDFView pdfView = findViewById(R.id.pdfViewer);

        // configure the viewer and load the guide document
        PDFView.Configurator configurator = pdfView.new Configurator(new AssetSource("musajjaldoc.pdf"), null);
        configurator.c = true;
        configurator.h = false;
        configurator.g = 0;
        configurator.i = false;
        configurator.j = null;
        configurator.k = null;
        configurator.l = true;
        configurator.m = 0;
        // The view is recycled before the new settings and document are applied to it.
        pdfView.recycle();
        PDFView.a(pdfView, null);
        PDFView.e(pdfView, null);
        PDFView.g(pdfView, null);
        PDFView.h(pdfView, null);
        PDFView.i(pdfView, null);
        PDFView.j(pdfView, null);
        PDFView.k(pdfView, null);
        boolean enabled = configurator.c;
        DragPinchManager gestureManager = pdfView.h;
        gestureManager.f = enabled;
        GestureDetector gestureDetector;
        // Both branches take the same gesture detector. When d is false, the double-tap listener
        // is set to null, so double taps reach nothing.
        if (configurator.d) {
            gestureDetector = gestureManager.d;
        } else {
            gestureDetector = gestureManager.d;
            gestureManager = null;
        }
        gestureDetector.setOnDoubleTapListener(gestureManager);
        PDFView.l(pdfView, configurator.g);
        // Vertical swiping is the inverse of h, and h was set false above, so pages swipe
        // vertically.
        pdfView.setSwipeVertical(!configurator.h);
        pdfView.T = configurator.i;
        PDFView.m(pdfView, configurator.k);
        pdfView.V = configurator.l;
        PDFView.b(pdfView, configurator.m);
        PDFView.c(pdfView, configurator.n);
        // The configurator's final step runs on the view's message queue after the current layout
        // pass, not inside onCreate.
        pdfView.post(new e_2(configurator));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Finishing in onStop means the viewer is not kept in the back stack once it is hidden.
        finish();
    }
}
