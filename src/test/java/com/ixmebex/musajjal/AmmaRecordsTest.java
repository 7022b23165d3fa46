/*
 * Exercises the Amma records activity, which hosts an add form, a records list and settings as
 * fragments switched from bottom navigation. Tests reach the current fragment through shown(), the
 * first fragment the manager holds, and work on the add form's fields directly. select sets a
 * spinner and idles, plus gets a picker's plus button, appendMura and appendJad append and check
 * grade lines, and save asserts the saved notice and returns the follow-up dialog. Students come
 * from the Amma students screen through addStudents, and fill builds one complete record, so the
 * send, clear, refresh and view-tab tests share the same data.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.listeners.fragment.ViewAmmaRecordsFragment;

import com.ixmebex.musajjal.Activities.AddAmmaStudents;
import com.ixmebex.musajjal.Activities.AmmaRecords;
import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The Amma records screen, its add tab (grading, save, send, info, refresh) and its view tab. */
@RunWith(RobolectricTestRunner.class)
public class AmmaRecordsTest {

    private AmmaRecords screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
    }

    @Test
    public void bottomNavigationShowsAddViewAndSettings() {
        screen = TestSupport.start(AmmaRecords.class);
        // Each check expects exactly one tab to be visible, since shownTab returns several words
        // when views of more than one tab show.
        assertEquals("add", shownTab());
        click(R.id.navigation_viewAmma_record);
        assertEquals("view", shownTab());
        click(R.id.navigation_settings);
        assertEquals("settings", shownTab());
        click(R.id.navigation_addAmma_record);
        assertEquals("add", shownTab());
    }

    /** The tabs whose views the container shows: the add form's student list, the records list, the settings. */
    private String shownTab() {
        View container = screen.findViewById(R.id.fragment_container);
        View student = container.findViewById(R.id.AR_student_name);
        View records = container.findViewById(R.id.viewAmma_recyclerView);
        // Each visible part adds its word, and the trim drops the trailing space, so a single tab
        // yields exactly add, view or settings. Settings is recognised by its Point Deductions
        // text.
        return ((student != null && student.isShown() ? "add " : "")
                + (records != null && records.isShown() ? "view " : "")
                + (TestSupport.text(container).contains("Point Deductions") ? "settings" : "")).trim();
    }

    @Test
    public void notAttemptedGivesZeroAndJadeedSurahFillsItsAyat() {
        screen = TestSupport.start(AmmaRecords.class);
        AddAmmaRecordsFragment form = add();
        // The Muraja'at part starts not attempted: 0 points, plus disabled, grades N/A.
        assertEquals("0", form.muraPointsView.getText().toString());
        assertFalse(plus(form.muraTanPicker).isEnabled());
        assertEquals("N/A", form.muraGradesView.getText().toString());

        // Choosing a Muraja'at entry enables grading at 10 and empties the grades view, ready for
        // appended lines.
        select(form.multiSurahSpinner, 2);
        assertEquals("10", form.muraPointsView.getText().toString());
        assertTrue(plus(form.muraTanPicker).isEnabled());
        assertEquals("", form.muraGradesView.getText().toString());
        plus(form.muraTanPicker).performClick();
        plus(form.muraTalPicker).performClick();
        // One Tan and one Tal step from 10 give 9.25, so on this screen Tan takes 0.25 and Tal
        // 0.5.
        assertEquals("9.25", form.muraPointsView.getText().toString());

        // {position, ayat}: the first surah (Al-Hamd), one in between (At-Tariq), the last (An-Nas)
        for (int[] surah : new int[][]{{1, 7}, {10, 17}, {38, 6}}) {
            // Each surah position fills the ayat spinner with 1 up to that surah's ayat count: 7
            // at position 1, 17 at 10 and 6 at 38.
            select(form.jadSurahSpinner, surah[0]);
            assertEquals("surah " + surah[0], surah[1], form.jadAyatSpinner.getCount());
            assertEquals("1", form.jadAyatSpinner.getItemAtPosition(0));
        }
        // Position 0 leaves a single ayat entry and puts Jadeed back to 0 points, a disabled plus
        // and N/A.
        select(form.jadSurahSpinner, 0);
        assertEquals(1, form.jadAyatSpinner.getCount());
        assertEquals("0", form.jadPointsView.getText().toString());
        assertFalse(plus(form.jadTalPicker).isEnabled());
        assertEquals("N/A", form.jadGradesView.getText().toString());

        // Both parts stand as N/A, but no student exists to pick.
        select(form.multiSurahSpinner, 0);
        // With both parts N/A the save still fails, because no student is available to select.
        form.saveButton.performClick();
        assertEquals("Fill all data correctly", ShadowToast.getTextOfLatestToast());
    }

    /** A phone set to German writes a comma for the decimal point; the screen loads under that locale. */
    @Test
    @Config(qualifiers = "de", instrumentedPackages = TestSupport.OWN_SANDBOX)
    public void pickersStepPointsUnderCommaDecimalLocale() {
        screen = TestSupport.start(AmmaRecords.class);
        AddAmmaRecordsFragment form = add();
        select(form.multiSurahSpinner, 2);
        plus(form.muraTanPicker).performClick();
        // 9.75 must keep its point under the German locale.
        assertEquals("9.75", form.muraPointsView.getText().toString());
    }

    @Test
    public void saveRefusesMissingGradesThenYesSendsToWhatsAppAndInfoShowsIt() {
        addStudents();
        screen = TestSupport.start(AmmaRecords.class);
        AddAmmaRecordsFragment form = add();
        // The student spinner fills after the fragment appears, so the test waits for its two
        // entries.
        TestSupport.waitFor(() -> form.studentNameSpinner.getCount() == 2);
        select(form.studentNameSpinner, 0);
        assertEquals("Ali Husain Ezzi is selected", ShadowToast.getTextOfLatestToast());
        // The mobile is shown as entered, with no plus added.
        assertEquals("Mobile: 919876", form.studentMobileView.getText().toString());
        form.onOptionsItemSelected(new RoboMenuItem(R.id.info));
        // Info before any save reports no record for Ali.
        TestSupport.waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));

        select(form.multiSurahSpinner, 2);
        // A Muraja'at range that is chosen but not appended blocks the save. The same holds next
        // for an unappended Jadeed surah.
        form.saveButton.performClick();
        assertEquals("Append Muraja'at Grades", ShadowToast.getTextOfLatestToast());
        String mura = appendMura(form);
        select(form.jadSurahSpinner, 2);
        form.saveButton.performClick();
        assertEquals("Append Jadeed Grades", ShadowToast.getTextOfLatestToast());
        String jad = appendJad(form);
        form.remarksField.setText("Well done");

        AlertDialog send = save(form);
        // The positive button sends through a WhatsApp link whose phone parameter is the stored
        // number.
        send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Sending record...", ShadowToast.getTextOfLatestToast());
        Uri uri = shadowOf(screen).getNextStartedActivity().getData();
        assertEquals("http://api.whatsapp.com/send?phone=919876",
                uri.toString().substring(0, uri.toString().indexOf("&text=")));
        String text = uri.getQueryParameter("text");
        // The message carries the bolded name, both grade lines exactly as appended, and the
        // remarks.
        assertTrue(text, text.contains("Name:  *Ali Husain Ezzi*") && text.contains(mura) && text.contains(jad)
                && text.contains("Remarks:  Well done"));

        form.onOptionsItemSelected(new RoboMenuItem(R.id.info));
        // Info loads later; a dialog other than the send dialog means the record is being shown.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != send);
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        // Unlike the daily record screen, this message puts \n between headings and lines, and it
        // ends with the remarks.
        assertTrue(message, message.startsWith("Date: ") && message.contains("Muraja'at:\n" + mura)
                && message.contains("Jadeed:\n" + jad) && message.endsWith("Remarks:\nWell done"));
    }

    @Test
    public void noClearsTheFormDismissKeepsItAndRefreshRestarts() {
        addStudents();
        screen = TestSupport.start(AmmaRecords.class);
        AddAmmaRecordsFragment form = add();
        TestSupport.waitFor(() -> form.studentNameSpinner.getCount() == 2);
        fill(form);
        // Neutral closes the dialog and leaves the appended grades and remarks in place.
        save(form).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.idle();
        assertTrue(form.muraGradesView.getText().toString().startsWith("from: "));
        assertEquals("Well done", form.remarksField.getText().toString());

        // Negative toasts Dismissed and clears the form in place: grades back to N/A, remarks
        // empty, Muraja'at back to not attempted.
        save(form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals("N/A", form.muraGradesView.getText().toString());
        assertEquals("N/A", form.jadGradesView.getText().toString());
        assertEquals("", form.remarksField.getText().toString());
        assertEquals(0, form.multiSurahSpinner.getSelectedItemPosition());

        // Refresh finishes the activity and restarts it, without animation, once a second has
        // passed.
        form.onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(AmmaRecords.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);

        // a refresh asked for just before leaving the add tab does not restart the screen
        screen = TestSupport.start(AmmaRecords.class);
        // Switching away from the add tab within that second keeps the screen from finishing.
        add().onOptionsItemSelected(new RoboMenuItem(R.id.refresh));
        click(R.id.navigation_viewAmma_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void viewTabListsSearchesSharesAndDeletes() {
        addStudents();
        screen = TestSupport.start(AmmaRecords.class);
        AddAmmaRecordsFragment form = add();
        TestSupport.waitFor(() -> form.studentNameSpinner.getCount() == 2);
        // Each student gets one identical record. Negative clears the form between saves without
        // leaving the screen.
        for (int student = 0; student < 2; student++) {
            select(form.studentNameSpinner, student);
            fill(form);
            save(form).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            TestSupport.idle();
        }
        click(R.id.navigation_viewAmma_record);
        ViewAmmaRecordsFragment view = (ViewAmmaRecordsFragment) shown();
        // Rows load after the tab switch, so the test waits for their count.
        TestSupport.waitFor(() -> rows(view) == 2);
        // The newest record, Zahra's, is listed first.
        String newest = TestSupport.text(row(view, 0));
        assertTrue(newest, newest.startsWith("Name: Zahra Murtaza Kapadia\nDate: ")
                && newest.contains("from: ") && newest.contains(" { ") && newest.endsWith("Remarks: Well done\n"));

        // A PopupMenu only supplies a Menu for the fragment to inflate its search item into; it is
        // never shown.
        PopupMenu menu = new PopupMenu(screen, view.recyclerView);
        view.onCreateOptionsMenu(menu.getMenu(), screen.getMenuInflater());
        EditText search = TestSupport.searchBox(menu.getMenu());
        // Typing into the search box narrows the list to Ali's record.
        search.setText("Ali");
        TestSupport.idle();
        assertEquals(1, rows(view));
        assertTrue(TestSupport.text(row(view, 0)).startsWith("Name: Ali Husain Ezzi"));

        // A long press shares the record through a chooser that wraps an intent carrying the
        // record text as EXTRA_TEXT.
        row(view, 0).performLongClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains("Name:  *Ali Husain Ezzi*") && shared.contains("*Jadeed Surah*")
                && shared.endsWith("Remarks:  Well done"));

        // Clearing the search restores both rows, so row 0 is Zahra's record again.
        search.setText("");
        TestSupport.idle();
        TestSupport.swipe(row(view, 0));
        // Negative keeps the row. A second swipe answered with positive deletes it, leaving only
        // Ali's record.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, rows(view));
        TestSupport.swipe(row(view, 0));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Record Deleted", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows(view) == 1);
        assertTrue(TestSupport.text(row(view, 0)).startsWith("Name: Ali Husain Ezzi"));
    }

    /**
     * Ali is added first and Zahra second, which fixes their spinner positions at 0 and 1.
     */
    private static void addStudents() {
        AddAmmaStudents students = TestSupport.start(AddAmmaStudents.class);
        AmmaStudentsTest.add(students, "Ali", "Husain", "Ezzi", "919876");
        AmmaStudentsTest.add(students, "Zahra", "Murtaza", "Kapadia", "915555");
    }

    private void fill(AddAmmaRecordsFragment form) {
        // Both parts always use position 2, so every filled record grades the same ranges.
        select(form.multiSurahSpinner, 2);
        appendMura(form);
        select(form.jadSurahSpinner, 2);
        appendJad(form);
        form.remarksField.setText("Well done");
    }

    /** From An-Naba to the third to-surah, one Tan mistake: the grade line it appends. */
    private String appendMura(AddAmmaRecordsFragment form) {
        // Only the to-surah is picked; fromSurah and toSurah are read back from the form to build
        // the expected line. One Tan step gives 9.75, and the points go back to 10 once the line
        // is appended.
        select(form.toSurahSpinner, 3);
        plus(form.muraTanPicker).performClick();
        form.muraGradeButton.performClick();
        String line = "from: " + form.fromSurah + " to: " + form.toSurah + "  Gr:9.75\n";
        assertEquals(line, form.muraGradesView.getText().toString());
        assertEquals("10", form.muraPointsView.getText().toString());
        return line;
    }

    /** Ayat 5 with one Tal mistake: the grade line it appends. */
    private String appendJad(AddAmmaRecordsFragment form) {
        // Ayat position 4 is ayat 5, since the list starts at 1. One Tal step from 10 gives 9.5.
        select(form.jadAyatSpinner, 4);
        plus(form.jadTalPicker).performClick();
        form.jadGradeButton.performClick();
        String line = " { " + form.jadSurah + "   Gr:9.5   Ayat:5 }\n";
        assertEquals(line, form.jadGradesView.getText().toString());
        return line;
    }

    private AlertDialog save(AddAmmaRecordsFragment form) {
        form.saveButton.performClick();
        TestSupport.idle();
        // Saving shows a Record Saved text in the window, and the question dialog must be showing
        // before it is returned.
        assertTrue(TestSupport.text(screen.getWindow().getDecorView()).contains("Record Saved"));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        return ask;
    }

    private AddAmmaRecordsFragment add() {
        return (AddAmmaRecordsFragment) shown();
    }

    private Fragment shown() {
        // The first fragment in the manager is taken to be the visible tab. add() casts it, so
        // calling it while another tab is shown throws ClassCastException.
        return screen.getSupportFragmentManager().getFragments().get(0);
    }

    private void click(int navigationItem) {
        screen.findViewById(navigationItem).performClick();
        TestSupport.idle();
    }

    private static void select(Spinner spinner, int position) {
        spinner.setSelection(position);
        TestSupport.idle();
    }

    private static View plus(View picker) {
        // Child 2 of a picker is its plus button, as in the daily record tests.
        return ((ViewGroup) picker).getChildAt(2);
    }

    private static int rows(ViewAmmaRecordsFragment view) {
        // Rows are counted inside the recycler's first child, which holds the row views.
        return ((ViewGroup) view.recyclerView.getChildAt(0)).getChildCount();
    }

    private static View row(ViewAmmaRecordsFragment view, int i) {
        return ((ViewGroup) view.recyclerView.getChildAt(0)).getChildAt(i);
    }
}
