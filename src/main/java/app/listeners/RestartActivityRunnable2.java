/*
 * Restarts an AddTasmeeRecords activity by relaunching it with the intent it was started with.
 */
package app.listeners;

import android.content.Intent;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

public class RestartActivityRunnable2 implements Runnable {

    public final AddTasmeeRecords activity;

    public RestartActivityRunnable2(AddTasmeeRecords activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        Intent intent = this.activity.getIntent();
        // Reusing getIntent() keeps the extras the screen was opened with, and the no-animation
        // flag together with finishing first makes the restart happen without a transition.
        intent.addFlags (Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish ();
        activity.startActivity (intent);
    }
}
