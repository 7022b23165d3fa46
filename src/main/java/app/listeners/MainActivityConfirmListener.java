package app.listeners;

import android.content.DialogInterface;

import b.b.k.j_2;

import c.a.a.a.b_2;

import com.ixmebex.musajjal.Activities.MainActivity;

public class MainActivityConfirmListener implements b_2.b_3 {

    public final MainActivity activity;

    public MainActivityConfirmListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Static helper. dialog and which are ignored, and the stored activity is not used here.
     */
    public static void markConfirmed(j_2.a_2 builder, DialogInterface dialog, int which) {
        builder.a.m = true;
    }

}
