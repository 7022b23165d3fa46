package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.AddRecord;

public class DismissDelayedListener implements DialogInterface.OnClickListener {

    private final AddRecord activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Runs RestartActivityRunnable on this thread's looper 1000 ms after the click. The toast
        // below shows immediately, before the runnable.
        new Handler().postDelayed(new RestartActivityRunnable(activity), 1000L);
        Toast.makeText(activity, "Dismissed", Toast.LENGTH_SHORT).show();
    }

    public DismissDelayedListener(AddRecord activity) {
        this.activity = activity;
    }
}
