/*
 * Dialog button handler for the Amma records fragment that marks the AlertDialog.Builder it holds
 * as cancelable. The clicked dialog is closed by the button itself.
 */
package app.listeners.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;

public class AmmaCancelableListener implements DialogInterface.OnClickListener {

    public final AlertDialog.Builder builder;
    public AmmaCancelableListener(AddAmmaRecordsFragment fragment, AlertDialog.Builder builder) {
        this.builder = builder;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.setCancelable(true);
    }

}
