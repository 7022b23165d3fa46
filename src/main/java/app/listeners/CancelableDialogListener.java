/*
 * Dialog button handler that only marks the stored AlertDialog.Builder as cancelable; the clicked
 * dialog stays open, and the flag reaches only dialogs the builder creates after the click.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;

public class CancelableDialogListener implements DialogInterface.OnClickListener {

    private final AlertDialog.Builder dialogBuilder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogBuilder.setCancelable(true);
    }

    public CancelableDialogListener(ViewTasmeeRecords.ItemClickListener onItemClick, AlertDialog.Builder dialogBuilder) {

        this.dialogBuilder = dialogBuilder;
    }
}
