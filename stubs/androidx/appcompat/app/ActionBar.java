// Stand-in for AndroidX AppCompat's ActionBar (served only as an AAR): the support action bar, over the framework action bar of the activity's theme.
package androidx.appcompat.app;

import android.app.Activity;

public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    /** Shown in the framework action bar (and kept as the activity's title). */
    public void setTitle(CharSequence title) {
        // AppCompat's ActionBar sets only the bar's title; this stub also sets the activity's
        // title.
        activity.setTitle(title);
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.setTitle(title);
        }
    }
}
