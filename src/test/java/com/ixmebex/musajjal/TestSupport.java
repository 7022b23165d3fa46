/*
 * Helpers shared by the Robolectric tests: they clear static state, complete the sign-in flow,
 * start screens, run the main looper, and read or drive views. reset must run first in each test
 * because the auth instance and StudentDatabase.INSTANCE are static and would otherwise carry over
 * between tests. idle only runs work already queued on the main thread, so anything loaded on
 * background threads is checked through waitFor, which alternates idling with short sleeps. rows
 * and text read lists by walking the view tree and collecting the shown TextView contents.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.ixmebex.musajjal.Activities.LoginActivity;
import com.ixmebex.musajjal.Database.StudentDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import java.util.function.BooleanSupplier;

/** Shared steps of the tests: a clean start, sign-in through the stand-in, waiting for background work. */
public final class TestSupport {

    /** The permissions the home screen asks for on start. */
    public static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS};

    /**
     * Instrumenting the screens' package gives a test a sandbox of its own, whose classes load under
     * that test's locale, as they do on a phone set to it.
     */
    public static final String OWN_SANDBOX = "com.ixmebex.musajjal.Activities";

    /**
     * No instances: every member is static.
     */
    private TestSupport() {
    }

    /** Signed out, no database instance left over from another test. */
    public static void reset() {
        FirebaseAuth.getInstance().signOut();
        // Besides signing out, it nulls the localUser field so no user is left set on the shared
        // instance.
        FirebaseAuth.getInstance().localUser = null;
        if (StudentDatabase.INSTANCE != null) {
            // Closing and dropping the singleton makes the next use open a new instance instead of
            // one an earlier test filled.
            StudentDatabase.INSTANCE.close();
            StudentDatabase.INSTANCE = null;
        }
    }

    /** Signs in as a user would: the login screen opens the sign-in screen, whose email button is pressed. */
    public static LoginActivity signIn() {
        // setup() takes the login screen through create, start and resume. By then it must have
        // asked for a result, and that request carries the sign-in screen's intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        // The sign-in screen is built from that same intent, so it sees the extras the login
        // screen sent.
        Activity kickoff = Robolectric.buildActivity(KickoffActivity.class, started.intent).setup().get();
        kickoff.findViewById(R.id.emailSignIn).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(kickoff).getResultCode());
        // Feeding the sign-in result back to the login screen and then idling lets it finish its
        // signed-in handling, which can start further screens.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(kickoff).getResultIntent());
        idle();
        return login;
    }

    /** Grants every permission the home screen asks for, so its start shows no prompt. */
    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    public static <T extends Activity> T start(Class<T> screen) {
        // The component is set explicitly to the app's package and the class name. setup() brings
        // the screen to resumed, and idle runs what it posted.
        T activity = Robolectric.buildActivity(screen, new Intent().setClassName(
                "com.ixmebex.musajjal", screen.getName())).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        // Runs every task already queued on the main looper; work on other threads is not awaited.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: database work and lists load on background threads. */
    public static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds with a 10 ms sleep each, so the condition gets about five seconds of
        // sleeping, plus idle time, before the test fails.
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** The text of every shown TextView under the view, one per line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        collect(view, text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // A hidden view is skipped together with its whole subtree, so text in gone or invisible
        // parts never appears.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // EditText is a TextView too, so typed text is collected; lines come out in
            // depth-first tree order.
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The text of each row of a list, in order. */
    public static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // The list's first child is used as the group of row views. When the list has no children
        // it is null, and the result is empty.
        ViewGroup content = (ViewGroup) list.getChildAt(0);
        for (int i = 0; content != null && i < content.getChildCount(); i++) {
            rows.add(text(content.getChildAt(i)));
        }
        return rows;
    }

    /** The box the menu's search item shows, where the user types the search. */
    public static EditText searchBox(Menu menu) {
        // Assumes the search item's action view keeps its text box as its first child.
        return (EditText) ((ViewGroup) menu.findItem(R.id.search).getActionView()).getChildAt(0);
    }

    /** Swipes the row to the left as a finger would, and returns the dialog that asks. */
    public static AlertDialog swipe(View row) {
        long t = SystemClock.uptimeMillis();
        // The drag goes from x 600 to 300 to 0 at a constant y of 10, within 200 ms, which makes
        // it a leftward drag.
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 300, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 0, 10, 0));
        idle();
        // If the swipe opened nothing, this returns the last dialog shown earlier, or null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
