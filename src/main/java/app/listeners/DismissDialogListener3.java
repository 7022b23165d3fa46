/*
 * Dialog button handler whose only action is to dismiss the dialog that was clicked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.ixmebex.musajjal.Activities.MainActivity;

public class DismissDialogListener3 implements DialogInterface.OnClickListener {

    public DismissDialogListener3(MainActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss ();
    }


}
