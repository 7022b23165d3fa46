/*
 * Dialog button handler for the Amma records form that clears the form through
 * AddAmmaRecordsFragment.resetForm and shows a "Dismissed" toast.
 */
package app.listeners.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;

public class DismissAmmaListener implements DialogInterface.OnClickListener {
    public final AddAmmaRecordsFragment fragment;

    public DismissAmmaListener(AddAmmaRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The form is reset in place at once; nothing is relaunched after a delay as in
        // DismissAndRestartListener.
        AddAmmaRecordsFragment.resetForm(fragment);
        Toast.makeText (this.fragment.getContext (), "Dismissed", Toast.LENGTH_SHORT).show ();
    }
}
