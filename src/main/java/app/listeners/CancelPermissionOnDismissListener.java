/*
 * Dismiss handler that cancels the pending Dexter permission request through its token each time
 * the dialog closes, whether by a button, the back key or a tap outside.
 */
package app.listeners;

import android.content.DialogInterface;

import com.karumi.dexter.PermissionToken;
import com.ixmebex.musajjal.Activities.MainActivity;

public class CancelPermissionOnDismissListener implements DialogInterface.OnDismissListener {

    public final PermissionToken token;


    public CancelPermissionOnDismissListener(MainActivity activity, PermissionToken token) {
        this.token = token;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        token.cancelPermissionRequest ();
    }
}
