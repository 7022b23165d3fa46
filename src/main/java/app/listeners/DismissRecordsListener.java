/*
 * Dialog button handler that just closes the clicked dialog; its constructor ignores the activity
 * it receives.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

public class DismissRecordsListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public DismissRecordsListener(AddTasmeeRecords activity) {

    }
}
