/*
 * Robolectric tests for recording Tasmee grades and for browsing the stored Tasmee records. Each
 * test starts signed in with a fresh database and opens a screen through TestSupport. It then
 * seeds students or records through the app's own repository and view model, drives spinners,
 * pickers, buttons and dialogs, and checks the toasts, dialogs, started intents and row text that
 * result. Database work runs off the main thread, so checks on loaded data go through
 * TestSupport.waitFor, while UI callbacks are flushed with idle. ViewRecordsTest reuses the static
 * helpers here.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.JuzInfo;
import app.data.model.NewRecord;
import app.data.model.StudentRecord;
import app.data.model.SurahName;
import app.data.repository.TasmeeRepository;
import app.viewmodels.RecordsViewModel;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Tasmee add and Tasmee view. */
@RunWith(RobolectricTestRunner.class)
public class TasmeeTest {

    /**
     * Regex for the timestamp a save writes, in the form dd-dd-dddd dd:dd. Rows carrying a time
     * the test did not set are checked with matches against it, and ViewRecordsTest reuses it.
     */
    static final String DATE = "\\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d";
    /**
     * The exact text one append adds for Juz 2, page 23 and grade 9.5, including the trailing
     * comma, spaces and newline. Row, dialog and share text all embed it unchanged.
     */
    private static final String LINE = "Juz 2  Page: 23  Gr: 9.5 ,  \n";

    @Before
    public void setUp() {
        // Clears sign-in and the database singleton left by earlier tests and signs in again. It
        // then drains the starts that sign-in queued, so later getNextStartedActivity checks see
        // only what the test itself started.
        TestSupport.reset();
        TestSupport.signIn();
        clearStarted();
    }

    /** Drops the home screen started by the sign-in. */
    static void clearStarted() {
        // Each getNextStartedActivity call removes one queued intent, so looping until null
        // empties the queue and the loop body needs nothing more.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /**
     * Inserts a student through the repository's async task, with a fixed class, roll and Juz
     * details. The add screen's student spinner and mobile field load these rows in the
     * background, so callers must wait for them.
     */
    static void storeStudent(Activity screen, String name, String father, String surname, String mobile) {
        new TasmeeRepository.InsertAsyncTask(new TasmeeRepository(screen.getApplication()).dao).execute(
                new NewRecord(name, father, surname, "Class 1", "301", mobile, new JuzInfo("Juz 1", "Al-Fatiha", "1"), "01-01-2024 09:00"));
    }

    /**
     * Builds a record holding only a name, a fixed date, Tasmee text and remarks, and inserts it
     * through the view model. The fixed date lets rows be compared exactly, and ViewRecordsTest
     * uses this helper to show such records are left out of its list.
     */
    static void storeTasmee(Activity screen, String name, String text, String remarks) {
        StudentRecord record = new StudentRecord();
        record.nrStudentName = name;
        record.nrDate = "01-02-2024 10:00";
        record.tasmeeRecords = new SurahName(text);
        record.remarks = remarks;
        new RecordsViewModel(screen.getApplication()).insert(record);
    }


    /**
     * Treats the list's first child as the group holding one view per row, swipes row i, and
     * returns whatever dialog was shown last.
     */
    static AlertDialog swipe(RecyclerView list, int i) {
        return TestSupport.swipe(((ViewGroup) list.getChildAt(0)).getChildAt(i));
    }

    /**
     * Idling after the click runs what the button's listener posted to the main looper, such as
     * toasts, further dialogs or started activities, before the caller asserts.
     */
    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        TestSupport.idle();
    }

    static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        // The spinner reports a new selection through a callback on the main looper, so dependent
        // views such as the page list or the mobile field change only after idling.
        TestSupport.idle();
    }

    /** The number a picker shows between its "-" and "+". */
    private static String shownValue(ViewGroup picker) {
        // Relies on the picker keeping its value label at index 1, the same child layout the tests
        // assume when they click child 0 and child 2.
        return ((TextView) picker.getChildAt(1)).getText().toString();
    }

    /** Opens the add screen with Ali and Zaid stored; Ali (first by name) is picked. */
    private AddTasmeeRecords addScreen() {
        // The screen is started before storing because storeStudent needs an Activity to reach the
        // Application; the spinner fills once the stored rows load.
        AddTasmeeRecords screen = TestSupport.start(AddTasmeeRecords.class);
        storeStudent(screen, "Zaid", "Umar", "Patel", "971500002");
        storeStudent(screen, "Ali", "Hasan", "Khan", "971500001");
        // Both conditions are needed: the count shows the list has loaded, and a non-empty mobile
        // field shows the first student's selection has been handled.
        TestSupport.waitFor(() -> screen.studentNameSpinner.getCount() == 2
                && screen.studentMobileView.getText().length() > 0);
        return screen;
    }

    /** Juz 2, page 23, tan "+" once: appends LINE at the default amount. */
    private void gradeOnePage(AddTasmeeRecords screen) {
        // Spinner position equals the Juz number, with position 0 as N/A. For Juz 2 the pages
        // start at 20*2-18 = 22, so position 1 on the next line is page 23.
        select(screen, R.id.tas_juzSpinner, 2);
        select(screen, R.id.tas_PageSpinner, 1);
        // Child 2 is the tan "+"; at the default amount it takes the score from 10 to the 9.5 in
        // LINE.
        screen.tanPicker.getChildAt(2).performClick();
        screen.findViewById(R.id.tas_append_button).performClick();
    }

    /**
     * Types the remarks, presses save and returns the latest dialog of the test.
     */
    private AlertDialog save(AddTasmeeRecords screen, String remarks) {
        screen.remarksEditText.setText(remarks);
        screen.findViewById(R.id.tas_save_button).performClick();
        TestSupport.idle();
        // Returns null only if no dialog has been shown yet. After one has appeared, a refused
        // save still returns that older dialog, so null checks only mean something before the
        // first dialog.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void studentPickShowsMobileAndJuzGivesItsPages() {
        // Zaid is stored before Ali but Ali is shown first, so the spinner is not in insertion
        // order.
        AddTasmeeRecords screen = addScreen();
        assertEquals("Ali Hasan Khan", screen.studentNameSpinner.getSelectedItem().toString());
        // Picking position 1 toasts the full name and rewrites the mobile field, adding a leading
        // "+" to the stored number.
        select(screen, R.id.tas_student_name, 1);
        assertEquals("Zaid Umar Patel is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("+971500002", screen.studentMobileView.getText().toString());

        // N/A, the first juz (21 pages), one in between, the last (surahs, no pages)
        for (int juz : new int[]{0, 1, 15, 30}) {
            select(screen, R.id.tas_juzSpinner, juz);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < screen.pageSpinner.getCount(); i++) {
                shown.add(screen.pageSpinner.getItemAtPosition(i).toString());
            }
            // Positions 0 and 30 show a fixed string array instead of pages, so juz % 30 == 0
            // picks the array and skips the page loop. Every other Juz starts from an empty list.
            List<String> expected = new ArrayList<>(juz % 30 != 0 ? new ArrayList<>() : Arrays.asList(
                    screen.getResources().getStringArray(juz == 0 ? R.array.NotAttempted : R.array.Surrah_30)));
            // Pages run from 20*juz-18 to 20*juz+1, with Juz 1 starting at page 1 instead. Juz 1
            // gives 1 to 21; Juz 15 gives 282 to 301, which is twenty pages.
            for (int p = juz == 1 ? 1 : 20 * juz - 18; juz % 30 != 0 && p <= 20 * juz + 1; p++) {
                expected.add(String.valueOf(p));
            }
            assertEquals("Juz " + juz, expected, shown);
        }
    }

    @Test
    public void pickersMoveScoreBySettingsAmountsAndAppendAddsLine() {
        // The amounts are stored as strings and committed before addScreen opens the screen that
        // reads them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("KEY_TASMEE_TAN_POINTS", "0.25").putString("KEY_TASMEE_TAL_POINTS", "1").commit();
        AddTasmeeRecords screen = addScreen();
        screen.talPicker.getChildAt(2).performClick();
        // One tal "+" subtracts the tal amount of 1, giving 10 - 1 = 9.0; the "-" after it gives
        // the point back.
        assertEquals("9.0", screen.tenPointsView.getText().toString());
        screen.talPicker.getChildAt(0).performClick();
        assertEquals("10.0", screen.tenPointsView.getText().toString());

        gradeOnePage(screen);
        // With the tan amount at 0.25, the single "+" in gradeOnePage yields 9.75 instead of
        // LINE's 9.5.
        assertEquals(LINE.replace("9.5", "9.75"), screen.appendView.getText().toString());
        // Appending resets the form. The score text becomes "10" with no decimal, unlike the
        // "10.0" the pickers write, and both pickers return to 0.
        assertEquals("10", screen.tenPointsView.getText().toString());
        assertEquals("0", shownValue(screen.tanPicker));
        assertEquals("0", shownValue(screen.talPicker));
    }

    /** A phone set to German writes a comma for the decimal point; the screen loads under that locale. */
    @Test
    @Config(qualifiers = "de", instrumentedPackages = TestSupport.OWN_SANDBOX)
    public void pickersStepScoreUnderCommaDecimalLocale() {
        AddTasmeeRecords screen = TestSupport.start(AddTasmeeRecords.class);
        screen.tanPicker.getChildAt(2).performClick();
        // The expected text uses a point, so stepping the picker must show 10 - 0.5 = 9.5 whatever
        // decimal separator the locale uses.
        assertEquals("9.5", screen.tenPointsView.getText().toString());
    }

    @Test
    public void saveRefusesMissingPartsAndInfoNeedsStudent() {
        AddTasmeeRecords screen = TestSupport.start(AddTasmeeRecords.class);
        // No student is stored and nothing is appended, so save refuses before any dialog and only
        // toasts.
        assertNull(save(screen, ""));
        assertEquals("Append Tasmee Grades", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.tas_append_button).performClick();
        // Appending with nothing chosen still adds a line, built from N/A values and the untouched
        // score of 10.0.
        assertEquals("N/A  Page: N/A  Gr: 10.0 ,  \n", screen.appendView.getText().toString());
        // Even with a line appended, save refuses while no student exists, this time with a
        // different toast.
        assertNull(save(screen, ""));
        assertEquals("Fill all data correctly", ShadowToast.getTextOfLatestToast());

        // The info item also requires a selected student and only toasts when there is none.
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.info));
        assertEquals("Select Student Name", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveStoresRecordAndYesOpensWhatsApp() {
        AddTasmeeRecords screen = addScreen();
        gradeOnePage(screen);
        AlertDialog ask = save(screen, "Good");
        // The saved notice is found by collecting every visible TextView in the window rather than
        // reading one known view.
        assertTrue(TestSupport.text(screen.getWindow().getDecorView()).contains("Record Saved"));
        assertEquals(screen.getString(R.string.confirmation), shadowOf(ask).getMessage().toString());

        // With no app able to open the https link, the Yes button only toasts.
        press(ask, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Do not open WhatsApp", ShadowToast.getTextOfLatestToast());

        // Registering an activity in the com.whatsapp package with an https VIEW filter lets the
        // package manager resolve the link on the second try.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(whatsApp, filter);
        // This second save stores a second record, which is why the view below shows two rows.
        press(save(screen, "Good"), DialogInterface.BUTTON_POSITIVE);
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", sent.getPackage());
        // The phone loses its "+", and the message is form-encoded: spaces become "+" and the
        // apostrophe becomes %27.
        assertEquals("https://api.whatsapp.com/send?phone=971500001&text=Ali+Hasan+Khan+has+completed+today%27s+Tasmee.",
                sent.getDataString());

        ViewTasmeeRecords view = TestSupport.start(ViewTasmeeRecords.class);
        RecyclerView list = view.findViewById(R.id.tasmee_recyclerView);
        // Both saves were stored. Row 0 is checked against a pattern because its time comes from
        // the clock.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 2);
        assertTrue(TestSupport.rows(list).get(0), TestSupport.rows(list).get(0).matches(
                "Name: Ali Hasan Khan\nDate: " + DATE + "\n" + LINE + "\nRemarks: Good\n"));
    }

    @Test
    public void noKeepsFormAndDismissClearsIt() {
        AddTasmeeRecords screen = addScreen();
        gradeOnePage(screen);
        // No closes the dialog but keeps the appended text and remarks for another try.
        press(save(screen, "Good"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LINE, screen.appendView.getText().toString());
        assertEquals("Good", screen.remarksEditText.getText().toString());

        // Moves the tan picker off 0 so that the reset below can be seen on it.
        screen.tanPicker.getChildAt(2).performClick();
        // The neutral button clears everything: the appended text, remarks, score and picker, and
        // sets the Juz back to N/A.
        press(save(screen, "Good"), DialogInterface.BUTTON_NEUTRAL);
        assertEquals("", screen.appendView.getText().toString());
        assertEquals("", screen.remarksEditText.getText().toString());
        assertEquals("10", screen.tenPointsView.getText().toString());
        assertEquals("0", shownValue(screen.tanPicker));
        assertEquals("N/A", screen.juzSpinner.getSelectedItem().toString());
    }

    @Test
    public void infoShowsLastTasmeeRecordOrNone() {
        AddTasmeeRecords screen = addScreen();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.info));
        // The lookup runs in the background, so the test waits for the toast instead of reading it
        // at once.
        TestSupport.waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));

        gradeOnePage(screen);
        press(save(screen, "Good"), DialogInterface.BUTTON_NEUTRAL);
        TestSupport.idle();
        // The confirmation dialog is kept so the wait below can tell when a new dialog, the info
        // one, has appeared.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        screen.onOptionsItemSelected(new RoboMenuItem(R.id.info));
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Last Student Record", shadowOf(info).getTitle().toString());
        assertTrue(shadowOf(info).getMessage().toString(), shadowOf(info).getMessage().toString().matches(
                "Date: " + DATE + "\n\nTasmee Record:\n" + LINE + "\nRemarks:\nGood"));
    }

    @Test
    public void viewListsTasmeeRecordsAndSearchNarrows() {
        ViewTasmeeRecords screen = TestSupport.start(ViewTasmeeRecords.class);
        storeTasmee(screen, "Ali Hasan Khan", LINE, "Good");
        storeTasmee(screen, "Zaid Umar Patel", "Juz 3  Page: 42  Gr: 8.0 ,  \n", "");
        // A record built with the full constructor, with null in one position; the count of two
        // below shows it is left out of this list.
        new RecordsViewModel(screen.getApplication()).insert(new StudentRecord("Omar", "1", "Juz 1", "10", "Juz 2",
                "Al-Baqarah", "22", "23", "10", "Juz 2", "Al-Baqarah", "23", "150", "10", "01-02-2024 11:00", null, ""));
        RecyclerView list = screen.findViewById(R.id.tasmee_recyclerView);
        // Of the two Tasmee records, the one stored second is row 0. Empty remarks still print the
        // "Remarks: " label.
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 2);
        assertEquals("Name: Zaid Umar Patel\nDate: 01-02-2024 10:00\nJuz 3  Page: 42  Gr: 8.0 ,  \n\nRemarks: \n",
                TestSupport.rows(list).get(0));

        // A PopupMenu supplies a Menu object for onCreateOptionsMenu to fill, which gives the test
        // access to the search item.
        android.view.Menu menu = new PopupMenu(screen, list).getMenu();
        screen.onCreateOptionsMenu(menu);
        EditText search = TestSupport.searchBox(menu);
        // Mixed case still matches a single name, so the filter ignores case; clearing the text
        // brings both rows back.
        search.setText("aLI");
        TestSupport.idle();
        assertEquals(1, TestSupport.rows(list).size());
        assertTrue(TestSupport.rows(list).get(0).startsWith("Name: Ali Hasan Khan\n"));
        search.setText("");
        TestSupport.idle();
        assertEquals(2, TestSupport.rows(list).size());
    }

    @Test
    public void viewLongPressSharesRecordText() {
        ViewTasmeeRecords screen = TestSupport.start(ViewTasmeeRecords.class);
        storeTasmee(screen, "Ali Hasan Khan", LINE, "Good");
        RecyclerView list = screen.findViewById(R.id.tasmee_recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 1);

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performLongClick();
        // A long press asks before sharing, and No starts nothing.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Share Record !", shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((ViewGroup) list.getChildAt(0)).getChildAt(0).performLongClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text uses the platform line separator. The date sits between underscores, the
        // name between asterisks, and dashed lines separate the sections.
        String n = System.lineSeparator();
        String dashes = "-------------------------" + n;
        assertEquals("Date:  _01-02-2024 10:00_" + n + dashes + "Name:  *Ali Hasan Khan*" + n + dashes
                + "*Tasmee Record*" + n + n + LINE + n + dashes + "Remarks:  Good", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void viewSwipeAsksThenNoKeepsAndYesDeletes() {
        ViewTasmeeRecords screen = TestSupport.start(ViewTasmeeRecords.class);
        storeTasmee(screen, "Ali Hasan Khan", LINE, "Good");
        storeTasmee(screen, "Zaid Umar Patel", LINE, "");
        RecyclerView list = screen.findViewById(R.id.tasmee_recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 2);

        // Swiping row 0 asks for confirmation; No toasts and leaves both rows in place.
        AlertDialog ask = swipe(list, 0);
        assertEquals("Delete Tasmee Record", shadowOf(ask).getTitle().toString());
        press(ask, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.rows(list).size());

        // Yes deletes row 0, the record stored second, which leaves only the first.
        press(swipe(list, 0), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Record Deleted", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> TestSupport.rows(list).size() == 1);
        assertTrue(TestSupport.rows(list).get(0).startsWith("Name: Ali Hasan Khan\n"));
        // A newly started screen reloads from the database, so a single row there shows the delete
        // was stored and not only removed from the adapter.
        RecyclerView reopened = TestSupport.start(ViewTasmeeRecords.class).findViewById(R.id.tasmee_recyclerView);
        TestSupport.waitFor(() -> TestSupport.rows(reopened).size() == 1);
    }
}
