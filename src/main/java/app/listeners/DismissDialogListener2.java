/*
 * Dialog button handler that marks the stored builder cancelable and then closes the clicked
 * dialog; the flag applies only to dialogs later created from that builder.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.AddRecord;

public class DismissDialogListener2 implements DialogInterface.OnClickListener {

    private final AlertDialog.Builder dialogBuilder;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialogBuilder.setCancelable(true);
        dialog.dismiss();
    }

    public DismissDialogListener2(AddRecord activity, AlertDialog.Builder dialogBuilder) {
        this.dialogBuilder = dialogBuilder;
    }
}
