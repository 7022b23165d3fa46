/*
 * Closes the dialog whichever of its buttons is pressed; the which index is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.AddRecord;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(AddRecord addRecord) {}

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
