/*
 * Restarts the AddRecord activity with no transition by reusing its own launch intent, flagged for
 * no animation, and finishing the current instance before starting the new one.
 */
package app.listeners;

import android.content.Intent;

import com.ixmebex.musajjal.Activities.AddRecord;

public class RestartActivityRunnable implements Runnable {
    public final AddRecord activity;

    public RestartActivityRunnable(AddRecord activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = activity.getIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.startActivity(intent);
    }
}
