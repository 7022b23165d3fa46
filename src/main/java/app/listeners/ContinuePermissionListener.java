/*
 * Dialog button handler that lets Dexter go on with the pending permission request through the
 * token it was given at construction, then closes the dialog that was clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;
import com.ixmebex.musajjal.Activities.MainActivity;

public class ContinuePermissionListener implements DialogInterface.OnClickListener {

    public final PermissionToken token;

    public ContinuePermissionListener(MainActivity activity, PermissionToken token) {
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.token.continuePermissionRequest();
        dialog.dismiss();
    }
}
