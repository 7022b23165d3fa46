/*
 * Dialog button handler that tells Dexter to cancel the pending permission request through the
 * token it was given, then closes the dialog that was clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;
import com.ixmebex.musajjal.Activities.MainActivity;

public class CancelPermissionListener implements DialogInterface.OnClickListener {

    public final PermissionToken token;


    public CancelPermissionListener(MainActivity activity, PermissionToken token) {
        this.token = token;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        token.cancelPermissionRequest ();
        dialog.dismiss();

    }
}
