/*
 * Dialog button handler for the AddTasmeeRecords screen that shows a "Dismissed" toast and, one
 * second later, relaunches that screen through RestartActivityRunnable2.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

public class DismissAndRestartListener implements DialogInterface.OnClickListener {

    public final AddTasmeeRecords activity;

    public DismissAndRestartListener(AddTasmeeRecords activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handler() binds to the looper of the thread running onClick, which is the main thread
        // for dialog clicks, so the restart runs there 1000 ms later.
        new Handler ().postDelayed (new RestartActivityRunnable2 (this.activity), 1000L);
        Toast.makeText (this.activity, "Dismissed", Toast.LENGTH_SHORT).show ();

    }
}
