/*
 * Robolectric tests for the daily records screen: listing, search, sharing, editing the Jadeed
 * part through a dialog, and deleting by swipe. setUp signs in on a fresh database, opens the
 * screen, and stores two daily records plus one Tasmee-only record through the view model. It then
 * waits until the list shows exactly two rows. Row and share text are compared as whole strings,
 * using the timestamp pattern and dialog helpers from TasmeeTest. Changes are checked again on a
 * newly started screen so they are known to be stored, not only shown.
 */
package com.ixmebex.musajjal;

import static com.ixmebex.musajjal.TasmeeTest.DATE;
import static com.ixmebex.musajjal.TasmeeTest.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.StudentRecord;
import app.viewmodels.RecordsViewModel;

import com.ixmebex.musajjal.Activities.ViewRecords;
import com.travijuu.numberpicker.library.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** View records: list and search, long press to share or edit Jadeed, swipe to delete. */
@RunWith(RobolectricTestRunner.class)
public class ViewRecordsTest {

    /**
     * Expected row text of the record stored first. The other row differs only in name and in
     * empty remarks, so tests derive it by replacing those two parts.
     */
    private static final String ALI = "Name: Ali Hasan Khan\nDate: 01-02-2024 10:00\nJuz 1 Gr: 9.5\nJuz 2 Gr: 10.0\nJuz 2\n"
            + "Surah: Al-Baqarah\nGr: 8.5\nPage/Ayat: 23 / 150\nRemarks: Good\n";

    private ViewRecords screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        screen = TestSupport.start(ViewRecords.class);
        list = screen.findViewById(R.id.viewRecords_recyclerView);
        store("Ali Hasan Khan", "Good");
        store("Zaid Umar Patel", "");
        // Three records go in, but only two rows are awaited, because the Tasmee-only record is
        // left out of this list.
        TasmeeTest.storeTasmee(screen, "Omar", "Juz 1  Page: 1  Gr: 10.0 ,  \n", "");
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 2);
    }

    private void store(String name, String remarks) {
        // The arguments are positional. Both records share every field except name and remarks.
        new RecordsViewModel(screen.getApplication()).insert(new StudentRecord(name, "+971500001", "Juz 1 Gr: 9.5", "9.5",
                "Juz 2 Gr: 10.0", "Al-Baqarah", "22", "23", "10.0", "Juz 2", "Al-Baqarah", "23", "150", "8.5",
                "01-02-2024 10:00", null, remarks));
    }

    private void longPress(int i) {
        ((ViewGroup) list.getChildAt(0)).getChildAt(i).performLongClick();
        // Idling lets the long-click's dialog be shown before the caller reads it.
        TestSupport.idle();
    }

    @Test
    public void listShowsDailyRecordsNewestFirstAndSearchNarrows() {
        // The record stored second is row 0, and the one stored first is row 1.
        assertEquals(ALI.replace("Ali Hasan Khan", "Zaid Umar Patel").replace("Good", ""), TestSupport.rows(list).get(0));
        assertEquals(ALI, TestSupport.rows(list).get(1));

        android.view.Menu menu = new PopupMenu(screen, list).getMenu();
        screen.onCreateOptionsMenu(menu);
        // This screen hides the info item.
        assertFalse(menu.findItem(R.id.info).isVisible());
        EditText search = TestSupport.searchBox(menu);
        // Mixed-case text from the middle of the full name matches only the first record, so
        // search ignores case and is not limited to the start of the name.
        search.setText("hASAN");
        TestSupport.idle();
        assertEquals(Arrays.asList(ALI), TestSupport.rows(list));
        search.setText("");
        TestSupport.idle();
        assertEquals(2, TestSupport.rows(list).size());
    }

    @Test
    public void longPressShareStartsChooserWithRecordText() {
        // Row 1 is the record stored first, and its dialog's Yes shares it.
        longPress(1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share or Edit", shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String n = System.lineSeparator();
        String dashes = "-------------------------" + n;
        // The sections are headed Muraja'at, Juz Hali and Jadeed. Jadeed spreads over two lines:
        // Juz and Surah, then Page, Ayat and grade.
        assertEquals("Date:  _01-02-2024 10:00_" + n + dashes + "Name:  *Ali Hasan Khan*" + n + dashes
                        + "*Muraja'at*" + n + "Juz 1 Gr: 9.5" + n + "*Juz Hali*" + n + "Juz 2 Gr: 10.0" + n
                        + "*Jadeed*" + n + "Juz 2     Surah:  Al-Baqarah" + n + "Page: 23     Ayat:  150    Gr: 8.5" + n
                        + dashes + "Remarks: Good",
                ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void editJadeedMovesPointsAndSaveUpdatesRow() {
        // The amounts are set after setUp has already started the screen, so they are only read
        // when the edit dialog is used.
        PreferenceManager.getDefaultSharedPreferences(screen).edit()
                .putString("KEY_JADEED_TAN_POINTS", "0.25").putString("KEY_JADEED_TAL_POINTS", "1").commit();
        longPress(1);
        // The neutral button opens the edit dialog, filled with the stored Jadeed page, ayat and
        // remarks.
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText page = edit.findViewById(R.id.edit_jadeed_page);
        EditText remarks = edit.findViewById(R.id.edit_jadeed_remarks);
        assertEquals("23", page.getText().toString());
        assertEquals("150", ((EditText) edit.findViewById(R.id.edit_jadeed_ayat)).getText().toString());
        assertEquals("Good", remarks.getText().toString());

        Spinner juz = edit.findViewById(R.id.edit_jadeed_juz);
        Spinner surah = edit.findViewById(R.id.edit_jadeed_surrah);
        // Choosing Juz 3 refills the surah spinner from that Juz's array, so its count equals the
        // array's length.
        juz.setSelection(3);
        TestSupport.idle();
        String[] surahs = screen.getResources().getStringArray(R.array.Surrah_3);
        assertEquals(surahs.length, surah.getCount());
        surah.setSelection(1);
        TestSupport.idle();

        TextView points = edit.findViewById(R.id.edit_jadeed_points);
        NumberPicker tan = edit.findViewById(R.id.edit_jadeed_tan_picker);
        NumberPicker tal = edit.findViewById(R.id.edit_jadeed_tal_picker);
        tan.getChildAt(2).performClick();
        tan.getChildAt(2).performClick();
        tal.getChildAt(2).performClick();
        // The score starts at 10, not at the stored 8.5. Two tan steps of 0.25 and one tal step of
        // 1 give 10 - 0.5 - 1 = 8.5.
        assertEquals("8.5", points.getText().toString());
        tal.getChildAt(0).performClick();
        tan.getChildAt(0).performClick();
        // Undoing the tal step and one tan step leaves 10 - 0.25 = 9.75.
        assertEquals("9.75", points.getText().toString());

        page.setText("42");
        remarks.setText("");
        // Save toasts, closes the dialog and updates the record in the background.
        edit.findViewById(R.id.edit_jadeed_save).performClick();
        assertEquals("Jadeed Record Updated", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isShowing());
        // The date is matched with DATE because the update may rewrite it. The surah name is
        // quoted because it is placed inside a regex.
        String updated = "Name: Ali Hasan Khan\nDate: " + DATE + "\nJuz 1 Gr: 9.5\nJuz 2 Gr: 10.0\nJuz 3\n"
                + "Surah: " + java.util.regex.Pattern.quote(surahs[1]) + "\nGr: 9.75\nPage/Ayat: 42 / 150\nRemarks: \n";
        TestSupport.waitFor(() -> TestSupport.rows(list).get(1).matches(updated));
        // A new screen reading from the database must show the same edited row.
        RecyclerView reopened = TestSupport.start(ViewRecords.class).findViewById(R.id.viewRecords_recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(reopened).size() == 2 && TestSupport.rows(reopened).get(1).matches(updated));
    }

    /** A phone set to German writes a comma for the decimal point; the screen loads under that locale. */
    @Test
    @Config(qualifiers = "de", instrumentedPackages = TestSupport.OWN_SANDBOX)
    public void editJadeedPickersStepUnderCommaDecimalLocale() {
        longPress(1);
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEUTRAL);
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) edit.findViewById(R.id.edit_jadeed_tan_picker)).getChildAt(2).performClick();
        // With the default tan step, one "+" gives 9.5, still written with a point under the
        // German locale.
        assertEquals("9.5", ((TextView) edit.findViewById(R.id.edit_jadeed_points)).getText().toString());
    }

    @Test
    public void swipeAsksThenNoKeepsAndYesDeletes() {
        AlertDialog ask = TasmeeTest.swipe(list, 0);
        // Swiping row 0 shows a confirmation; No toasts and keeps both rows.
        assertEquals("Do you want to delete this record ?", shadowOf(ask).getMessage().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.rows(list).size());

        // Yes deletes row 0, the record stored second, which leaves ALI alone. The new screen
        // below confirms the delete was stored.
        press(TasmeeTest.swipe(list, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Record Deleted", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 1);
        assertEquals(ALI, TestSupport.rows(list).get(0));
        RecyclerView reopened = TestSupport.start(ViewRecords.class).findViewById(R.id.viewRecords_recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(reopened).size() == 1);
    }
}
