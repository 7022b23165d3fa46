/*
 * Robolectric tests of sign-in, sign-out and the start-up permission dialogs, driving real
 * activities on the JVM. Each test starts from TestSupport.reset() and uses TestSupport helpers to
 * sign in, start screens and run pending work. It then checks started intents, finishing state,
 * toasts and the latest alert dialog through Robolectric shadows.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;

import com.firebase.ui.auth.KickoffActivity;
import com.google.firebase.auth.FirebaseAuth;
import com.ixmebex.musajjal.Activities.AddAmmaStudents;
import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddStudents;
import com.ixmebex.musajjal.Activities.AddTasmeeRecords;
import com.ixmebex.musajjal.Activities.AmmaRecords;
import com.ixmebex.musajjal.Activities.LoginActivity;
import com.ixmebex.musajjal.Activities.MainActivity;
import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Runs before every test, so each case starts from the state that TestSupport.reset() sets
        // up.
        TestSupport.reset();
    }

    @Test
    public void startWithoutUserOpensSignIn() {
        // Unlike the other tests, this one makes no signIn call first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.idle();
        // A null latest dialog shows that the permission prompt never ran before sign-in.
        assertNull("no permission check before sign-in", ShadowAlertDialog.getLatestAlertDialog());
        assertTrue("sign-in opens a home screen of its own", main.isFinishing());
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // Started for result, so the sign-in flow reports back to LoginActivity.
        Intent kickoff = shadowOf(loginActivity).getNextStartedActivityForResult().intent;
        assertEquals(KickoffActivity.class.getName(), kickoff.getComponent().getClassName());
    }

    @Test
    public void signInWelcomesUserAndOpensHome() {
        LoginActivity login = TestSupport.signIn();
        // The first sign-in shows a welcome toast with the user's display name.
        assertEquals("Welcome to Musajjal App Local user", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // Clearing intents and toasts means the second round of checks sees only the returning
        // sign-in.
        shadowOf(login).clearNextStartedActivities();
        ShadowToast.reset();
        LoginActivity returning = TestSupport.signIn();
        // A returning user gets no welcome toast but still lands on MainActivity.
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(MainActivity.class.getName(),
                shadowOf(returning).getNextStartedActivity().getComponent().getClassName());
        assertTrue(returning.isFinishing());
    }

    @Test
    public void signOutFromEveryScreenMenuOpensSignIn() {
        // Granted up front so that no permission dialog interferes with the menus.
        TestSupport.grantPermissions();
        Class<?>[] screens = {MainActivity.class, AddRecord.class, ViewRecords.class, AddTasmeeRecords.class,
                ViewTasmeeRecords.class, AddStudents.class, AddAmmaStudents.class, AmmaRecords.class, AmmaRecords.class};
        for (int i = 0; i < screens.length; i++) {
            // Each pass signs in again, because the previous pass signed out.
            TestSupport.signIn();
            Activity screen = TestSupport.start(screens[i].asSubclass(Activity.class));
            if (i == screens.length - 1) {
                screen.findViewById(R.id.navigation_viewAmma_record).performClick();
                TestSupport.idle();
            }
            // Dropping earlier started intents leaves only the one that sign-out starts.
            shadowOf(screen).clearNextStartedActivities();
            // Delivers the item the way a tap in the options menu does, so it reaches
            // onOptionsItemSelected.
            screen.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.signOut));
            // Lets the sign-out completion run before the checks.
            TestSupport.idle();
            String name = screens[i].getSimpleName();
            // The screen's name labels each assertion, so a failure shows which screen it came
            // from.
            assertNull(name, FirebaseAuth.getInstance().getCurrentUser());
            assertEquals(name, LoginActivity.class.getName(),
                    shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(name, screen.isFinishing());
        }
    }

    @Test
    public void permanentlyDeniedPermissionsAskForSettings() {
        // No permissions are granted and no rationale is set, which the app treats as permanently
        // denied.
        TestSupport.signIn();
        MainActivity main = TestSupport.start(MainActivity.class);
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permissions Needed", shadowOf(dialog).getTitle().toString());
        assertEquals("Please allow permissions to save database and send messages",
                shadowOf(dialog).getMessage().toString());
        // The positive button opens the app's details page in system settings and closes the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.fromParts("package", "com.ixmebex.musajjal", null), settings.getData());
        assertFalse(dialog.isShowing());

        // A fresh start shows the dialog again, and its negative button, Cancel, closes it.
        TestSupport.start(MainActivity.class);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rationaleThenToastPerDeniedPermission() {
        TestSupport.signIn();
        // READ_CONTACTS is granted, while every listed permission is flagged to show a rationale.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        for (String permission : TestSupport.PERMISSIONS) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setShouldShowRequestPermissionRationale(permission, true);
        }
        // Both buttons of the rationale dialog lead to the same outcome, and each is checked in
        // turn.
        for (int button : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Reset on each pass so the toast count covers only this start.
            ShadowToast.reset();
            TestSupport.start(MainActivity.class);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Please allow permission", shadowOf(dialog).getTitle().toString());
            assertEquals("Please allow permission to save database and send messages",
                    shadowOf(dialog).getMessage().toString());
            // No toast appears before the choice, because the denial toasts follow the button tap.
            assertEquals(0, ShadowToast.shownToastCount());
            dialog.getButton(button).performClick();
            TestSupport.idle();
            assertFalse(dialog.isShowing());
            // Three toasts appear after the tap, the last one reading Permission Denied.
            assertEquals(3, ShadowToast.shownToastCount());
            assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
            // The latest dialog is still the rationale one, which shows that no settings dialog
            // followed.
            assertEquals("no settings dialog", dialog, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
