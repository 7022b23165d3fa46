/*
 * Edits the twelve point-deduction preferences in Settings. Each must show as its summary, be
 * stored as a string in the default SharedPreferences, survive leaving and reopening the list, and
 * be used by AddRecord when its mistake pickers step the points. The helpers work on preference
 * views found by tag: edit opens a key's dialog and returns its text field, press taps a dialog
 * button, and summary reads the summary shown.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static final String[] KEYS = {"KEY_MURA_TAN_POINTS", "KEY_MURA_TAL_POINTS", "KEY_JUZHALI_TAN_POINTS",
            "KEY_JUZHALI_TAL_POINTS", "KEY_JADEED_TAN_POINTS", "KEY_JADEED_TAL_POINTS", "KEY_TASMEE_TAN_POINTS",
            "KEY_TASMEE_TAL_POINTS", "KEY_AMMA_MURA_TAN_POINTS", "KEY_AMMA_MURA_TAL_POINTS",
            "KEY_AMMA_JAD_TAN_POINTS", "KEY_AMMA_JAD_TAL_POINTS"};

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.grantPermissions();
        TestSupport.signIn();
    }

    @Test
    public void pointDeductionsAreEditedStoredShownAndUsed() {
        Settings settings = TestSupport.start(Settings.class);
        assertEquals("Settings", settings.getTitle().toString());
        View container = settings.findViewById(R.id.fragment_container);
        assertEquals("Point Deductions\nSet the points deducted per mistake\n", TestSupport.text(container));

        openPointDeductions(container);
        for (int i = 0; i < KEYS.length; i++) {
            // Before any edit, the two Amma tan keys (indexes 8 and 10) show 0.25 and all the
            // others show 0.5.
            assertEquals(KEYS[i], i == 8 || i == 10 ? "0.25" : "0.5", summary(container, KEYS[i]));
            EditText amount = edit(container, KEYS[i]);
            assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, amount.getInputType());
            // Each key gets its own value i.5, for example "3.5" for index 3, so a value written
            // under the wrong key would show up.
            amount.setText(i + ".5");
            press(DialogInterface.BUTTON_POSITIVE);
            assertEquals(i + ".5", summary(container, KEYS[i]));
            assertEquals(i + ".5", PreferenceManager.getDefaultSharedPreferences(settings).getString(KEYS[i], null));
        }
        // Back leaves the Point Deductions list; reopening it must still show 7.5, the value
        // stored for index 7.
        settings.onBackPressed();
        TestSupport.idle();
        openPointDeductions(container);
        assertEquals("7.5", summary(container, KEYS[7]));

        edit(container, KEYS[0]).setText("1.25");
        press(DialogInterface.BUTTON_POSITIVE);
        AddRecord record = TestSupport.start(AddRecord.class);
        ((Spinner) record.findViewById(R.id.murajaat_juz_spinner)).setSelection(3);
        TestSupport.idle();
        ViewGroup tanPicker = record.findViewById(R.id.mura_tan_picker);
        // Child 2 deducts the tan amount, now 1.25, from the points; child 0 later adds it back.
        tanPicker.getChildAt(2).performClick();
        assertEquals("8.75", ((TextView) record.findViewById(R.id.mura_points)).getText().toString());
        ((ViewGroup) record.findViewById(R.id.mura_tal_picker)).getChildAt(2).performClick();
        // 8.75 minus the tal amount 1.5, stored for index 1 in the loop, gives 7.25.
        assertEquals("7.25", ((TextView) record.findViewById(R.id.mura_points)).getText().toString());
        tanPicker.getChildAt(0).performClick();
        // 7.25 plus the tan amount 1.25 gives 8.5.
        assertEquals("8.5", ((TextView) record.findViewById(R.id.mura_points)).getText().toString());

        // an emptied amount is dropped: the picker steps by its default again
        edit(container, KEYS[0]).setText("");
        press(DialogInterface.BUTTON_POSITIVE);
        tanPicker.getChildAt(2).performClick();
        // With the key emptied, child 2 deducts the default 0.5: 8.5 − 0.5 = 8.0.
        assertEquals("8.0", ((TextView) record.findViewById(R.id.mura_points)).getText().toString());
    }

    private static void openPointDeductions(View container) {
        container.findViewWithTag("point_deductions").performClick();
        TestSupport.idle();
    }

    private static String summary(View container, String key) {
        TextView summary = container.findViewWithTag(key).findViewById(android.R.id.summary);
        // A summary that is not shown reads as an empty string, so a missing summary fails the
        // equality check.
        return summary.isShown() ? summary.getText().toString() : "";
    }

    private static EditText edit(View container, String key) {
        container.findViewWithTag(key).performClick();
        TestSupport.idle();
        // The dialog's text field is found by android.R.id.edit in the newest dialog, the one the
        // click just opened.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.edit);
    }

    private static void press(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }
}
