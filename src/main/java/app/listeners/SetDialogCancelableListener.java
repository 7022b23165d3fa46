/*
 * Dialog button handler that marks the AlertDialog.Builder it holds as cancelable. The clicked
 * dialog itself is not touched here, and the button closes it as usual.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

public class SetDialogCancelableListener implements DialogInterface.OnClickListener {

    public final AlertDialog.Builder builder;

    public SetDialogCancelableListener(AddTasmeeRecords activity, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        builder.setCancelable(true);
    }
}
