/*
 * Drives the daily record activity under Robolectric, one scenario per test. Each test first
 * resets stored state and signs in. It then either opens the screen bare or goes through
 * openWithStudents, which adds two students on the students screen so the record screen's name
 * spinner has entries. The private helpers all act on the single screen field: pick sets a spinner
 * and idles, press clicks the first view showing a label, and gradeAndSave chains them into one
 * valid record. The send, keep, restart and info tests all reuse the dialog that gradeAndSave
 * opens. Delayed restarts are checked by advancing the main looper one second and reading the
 * intent the screen started.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddStudents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/** Daily record screen: grade and save, send or restart, last record, refresh. */
@RunWith(RobolectricTestRunner.class)
public class AddRecordTest {

    private AddRecord screen;

    @Before
    public void setUp() {
        // Every test starts from reset state with a signed-in user, and screens are opened only
        // after both steps.
        TestSupport.reset();
        TestSupport.signIn();
    }

    /** Two students added on the students screen, then the record screen opened. */
    private void openWithStudents() {
        AddStudents students = TestSupport.start(AddStudents.class);
        StudentsTest.addStudent(students, "Ali", "Hasan", "Khan", "301", "971500001", 1, "1");
        StudentsTest.addStudent(students, "Zaid", "Umar", "Patel", "302", "971500002", 1, "1");
        // The record screen is started only after the students list shows both rows. The check on
        // the spinner count then waits until its name spinner holds both students.
        TestSupport.waitFor(() -> TestSupport.rows(students.findViewById(R.id.recycler_view)).size() == 2);
        screen = TestSupport.start(AddRecord.class);
        TestSupport.waitFor(() -> spinner(R.id.select_student_name).getCount() == 2);
    }

    private Spinner spinner(int id) {
        return screen.findViewById(id);
    }

    private void pick(int spinner, int position) {
        spinner(spinner).setSelection(position);
        // Setting a selection does not by itself run the screen's selection listeners. Idling
        // afterwards lets them run, so dependent lists and points are updated before the next step
        // reads them.
        TestSupport.idle();
    }

    private String shown(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Child 0 of a picker is "-", child 2 is "+". */
    private View pickerButton(int picker, int child) {
        return ((ViewGroup) screen.findViewById(picker)).getChildAt(child);
    }

    private void press(String label) {
        ArrayList<View> found = new ArrayList<>();
        // Searches the window's whole view tree for views whose text contains the label, ignoring
        // case, and clicks the first match. With no match, found.get(0) throws
        // IndexOutOfBoundsException and the test fails.
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        TestSupport.idle();
    }

    private void menu(int item) {
        // Calls the screen's menu handler directly with a fake item, so no options menu has to be
        // inflated or opened.
        screen.onOptionsItemSelected(new RoboMenuItem(item));
        TestSupport.idle();
    }

    /** Student 1 (Zaid): Muraja'at Juz 2 p.22 one tan, Juz Hali Juz 1 p.3 one tal, Jadeed Juz 3, then Save. */
    private AlertDialog gradeAndSave() {
        pick(R.id.select_student_name, 1);
        // Juz position 2 is Juz 2, whose page list starts at 22. With its page spinner left at
        // position 0, the appended line reads Page: 22. One press of the Tan plus takes the
        // starting 10 down to 9.5.
        pick(R.id.murajaat_juz_spinner, 2);
        pickerButton(R.id.mura_tan_picker, 2).performClick();
        press("Append Muraja'at Grades");
        pick(R.id.juzHali_juz_spinner, 1);
        // Juz 1's pages start at 1, so page position 2 is page 3.
        pick(R.id.juzHali_page_spinner, 2);
        pickerButton(R.id.juzHali_tal_picker, 2).performClick();
        press("Append Juz Hali Grades");
        pick(R.id.jadeed_juz_spinner, 3);
        // Jadeed Juz 3 uses the Surrah_3 list, whose position 1 the sent message names as Al
        // 'Imran. Page and to-ayat are free text fields, so they are typed in.
        pick(R.id.jadeed_surrah_spinner, 1);
        type(R.id.jadeed_page, "50");
        type(R.id.jadeed_toAyat, "92");
        pickerButton(R.id.jadeed_tan_picker, 2).performClick();
        type(R.id.add_remarks, "Good");
        press("Save Record");
        // The latest dialog is returned without checking that it is showing; callers press its
        // buttons or read its title.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** A phone set to German writes a comma for the decimal point; the screen loads under that locale. */
    @Test
    @Config(qualifiers = "de", instrumentedPackages = TestSupport.OWN_SANDBOX)
    public void pickersStepPointsUnderCommaDecimalLocale() {
        // No students are added, because only the points display is under test.
        screen = TestSupport.start(AddRecord.class);
        pick(R.id.murajaat_juz_spinner, 2);
        pickerButton(R.id.mura_tan_picker, 2).performClick();
        // The expected text keeps a point, so the points display must not switch to the locale's
        // comma.
        assertEquals("9.5", shown(R.id.mura_points));
    }

    @Test
    public void savedRecordIsSentToStudentsWhatsApp() {
        openWithStudents();
        pick(R.id.select_student_name, 1);
        // Position 1 picks Zaid, the second student added. His mobile is shown with a plus in
        // front of the stored 971500002.
        assertEquals("Zaid Umar Patel is selected", ShadowToast.getTextOfLatestToast());
        assertEquals("+971500002", shown(R.id.studentMobile));

        AlertDialog send = gradeAndSave();
        // The appended Muraja'at and Juz Hali lines stay in their views, while the points view is
        // back at 10 for the next grade.
        assertEquals("Juz 2  Page: 22  Gr: 9.5,  \n", shown(R.id.mura_textView));
        assertEquals("Juz 1  Page: 3  Gr: 9.5,  \n", shown(R.id.juzHali_textView));
        assertEquals("10", shown(R.id.mura_points));
        assertEquals("Send Message", shadowOf(send).getTitle().toString());
        send.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Sending record...", ShadowToast.getTextOfLatestToast());
        Intent whatsApp = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        Uri link = whatsApp.getData();
        // The link's phone parameter carries the number without the plus that the screen shows.
        assertTrue(link.toString(), link.toString().startsWith("http://api.whatsapp.com/send?phone=971500002&text="));
        String text = link.getQueryParameter("text");
        assertTrue(text, text.contains("Name:  *Zaid Umar Patel*"));
        // The message joins each section heading to its grade lines with the platform line
        // separator, while each grade line still ends in its own \n.
        assertTrue(text, text.contains("*Muraja'at*" + System.lineSeparator() + "Juz 2  Page: 22  Gr: 9.5,  \n"));
        assertTrue(text, text.contains("Juz 3     Surah:  Al 'Imran" + System.lineSeparator()
                + "Page: 50     Ayat:  92    Gr: 9.5"));
        assertTrue(text, text.endsWith("Remarks: Good"));
    }

    @Test
    public void eachMissingPartIsRefusedWithItsToast() {
        // Without openWithStudents the name spinner is empty, so the student check refuses the
        // save before any section is looked at.
        screen = TestSupport.start(AddRecord.class);
        press("Save Record");
        assertEquals("You have not selected student name", ShadowToast.getTextOfLatestToast());

        openWithStudents();
        // The dialog shown before the refused saves is kept, so the final assertSame proves that
        // none of them opened a new dialog.
        AlertDialog lastShown = ShadowAlertDialog.getLatestAlertDialog();
        // A Juz that is chosen but not appended is refused. After each append the next missing
        // part is named, so the checks run Muraja'at, then Juz Hali, then Jadeed.
        pick(R.id.murajaat_juz_spinner, 1);
        press("Save Record");
        assertEquals("Append Muraja'at Grades", ShadowToast.getTextOfLatestToast());
        press("Append Muraja'at Grades");
        pick(R.id.juzHali_juz_spinner, 1);
        press("Save Record");
        assertEquals("Append Juz Haali Grades", ShadowToast.getTextOfLatestToast());
        press("Append Juz Hali Grades");
        pick(R.id.jadeed_juz_spinner, 1);
        // A Jadeed page with no to-ayat is still refused.
        type(R.id.jadeed_page, "3");
        press("Save Record");
        assertEquals("Fill Jadeed data correctly", ShadowToast.getTextOfLatestToast());
        assertSame(lastShown, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noRestartsTheFormAndDismissKeepsIt() {
        openWithStudents();
        AlertDialog send = gradeAndSave();
        // Forgets the intents started so far, so the null check below concerns only what the
        // neutral button does.
        shadowOf(screen).clearNextStartedActivities();
        // The neutral button only closes the dialog: the filled form, here the remarks, remains
        // and no activity starts.
        send.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestSupport.idle();
        assertFalse(send.isShowing());
        assertEquals("Good", shown(R.id.add_remarks));
        assertNull(shadowOf(screen).getNextStartedActivity());

        press("Save Record");
        // The negative button toasts Dismissed and restarts the screen one second later rather
        // than at once, as the isFinishing checks before and after idleFor show.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        // Launching the restart intent gives a fresh screen whose remarks are empty and whose
        // Muraja'at grades read N/A.
        screen = Robolectric.buildActivity(AddRecord.class, again).setup().get();
        TestSupport.idle();
        assertEquals("", shown(R.id.add_remarks));
        assertEquals("N/A", shown(R.id.mura_textView));
    }

    @Test
    public void infoShowsLastRecordOfSelectedStudent() {
        screen = TestSupport.start(AddRecord.class);
        // With no student selected, info stops at a toast.
        menu(R.id.info);
        assertEquals("Select Student Name", ShadowToast.getTextOfLatestToast());

        openWithStudents();
        // The neutral button keeps the same screen, so it can then ask for info on both students.
        gradeAndSave().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        pick(R.id.select_student_name, 0);
        menu(R.id.info);
        // Ali, at position 0, has no saved record. The lookup finishes later, so the test waits
        // for the toast.
        TestSupport.waitFor(() -> "No Record Found".equals(ShadowToast.getTextOfLatestToast()));

        pick(R.id.select_student_name, 1);
        menu(R.id.info);
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Last Student Record", shadowOf(info).getTitle().toString());
        String n = System.lineSeparator();
        String message = shadowOf(info).getMessage().toString();
        // The date has a two-digit day, month, hour and minute and a four-digit year. Sections are
        // separated by blank lines made of System.lineSeparator, and the stored grade lines keep
        // their trailing \n.
        assertTrue(message, message.matches("Date: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d" + n + n
                + "Muraja'at:" + n + "Juz 2  Page: 22  Gr: 9.5,  \n" + n
                + "Juz Hali:" + n + "Juz 1  Page: 3  Gr: 9.5,  \n" + n
                + "Jadeed:" + n + "Page: 50" + n + "Ayat: 92" + n + n + "Remarks:" + n + "Good"));
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertFalse(info.isShowing());
    }

    @Test
    public void refreshRestartsAfterOneSecond() {
        screen = TestSupport.start(AddRecord.class);
        // The refresh item does not finish the screen at once. After one second it finishes and
        // starts itself again without animation.
        menu(R.id.refresh);
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(screen.isFinishing());
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddRecord.class.getName(), again.getComponent().getClassName());
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
    }

    private String[] items(int spinner) {
        // Reads every entry the spinner's adapter holds, not only the shown one, as strings.
        String[] items = new String[spinner(spinner).getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = spinner(spinner).getItemAtPosition(i).toString();
        }
        return items;
    }

    private String[] array(String name) {
        // Looks up a string-array resource by its name at run time, so names like Surrah_15 can be
        // built from the loop value.
        return screen.getResources().getStringArray(
                screen.getResources().getIdentifier(name, "array", screen.getPackageName()));
    }

    @Test
    public void juzPicksFillPageAndSurahLists() {
        screen = TestSupport.start(AddRecord.class);
        // N/A, the first juz, Juz 2 (its Jadeed list is Juz 1's), one in between, the last (surahs, no pages)
        for (int n : new int[]{0, 1, 2, 15, 30}) {
            String[] pages;
            // Position 0 is the not-attempted entry, and Juz 30 lists surahs instead of page
            // numbers. Every other Juz has consecutive page numbers.
            if (n == 0 || n == 30) {
                pages = array(n == 0 ? "NotAttempted" : "Surrah_30");
            } else {
                // Juz n ends on page 20n+1 and, except for Juz 1, starts at 20(n-1)+2. So Juz 1
                // runs 1..21 (21 pages), Juz 2 runs 22..41 and Juz 15 runs 282..301 (20 pages
                // each).
                int first = n == 1 ? 1 : 20 * (n - 1) + 2;
                pages = new String[20 * n + 1 - first + 1];
                for (int p = first; p <= 20 * n + 1; p++) {
                    pages[p - first] = String.valueOf(p);
                }
            }
            // All three Juz spinners get the same position, then each section's dependent list is
            // compared in full.
            pick(R.id.murajaat_juz_spinner, n);
            pick(R.id.juzHali_juz_spinner, n);
            pick(R.id.jadeed_juz_spinner, n);
            assertArrayEquals("Juz " + n, pages, items(R.id.murajaat_page_spinner));
            assertArrayEquals("Juz " + n, pages, items(R.id.juzHali_page_spinner));
            // Jadeed uses the surah list of its own Juz, except that Juz 1 and Juz 2 both use
            // Surrah_1.
            assertArrayEquals("Juz " + n, array(n == 0 ? "NotAttempted" : n <= 2 ? "Surrah_1" : "Surrah_" + n),
                    items(R.id.jadeed_surrah_spinner));
        }
    }

    @Test
    public void pickersMovePointsBySettingsAmountsAndNotAttemptedGivesZero() {
        // Settings are committed before the screen starts. The amounts left unset (Muraja'at Tal,
        // Juz Hali Tan and Jadeed Tal) step by the 0.5 that the expected values imply.
        PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication()).edit()
                .putString("KEY_MURA_TAN_POINTS", "0.25").putString("KEY_JUZHALI_TAL_POINTS", "1")
                .putString("KEY_JADEED_TAN_POINTS", "0.75").commit();
        screen = TestSupport.start(AddRecord.class);
        int[][] sections = {
                {R.id.murajaat_juz_spinner, R.id.mura_points, R.id.mura_tan_picker, R.id.mura_tal_picker},
                {R.id.juzHali_juz_spinner, R.id.juzHali_points, R.id.juzHali_tan_picker, R.id.juzHali_tal_picker},
                {R.id.jadeed_juz_spinner, R.id.jadeed_points, R.id.jadeed_tan_picker, R.id.jadeed_tal_picker}};
        // For each section, starting from 10: one Tan step, then one Tal step, then the Tan step
        // undone. Muraja'at goes 9.75, 9.25, 9.5; Juz Hali goes 9.5, 8.5 (minus 1), 9.0; Jadeed
        // goes 9.25, 8.75, 9.5.
        String[][] expected = {{"9.75", "9.25", "9.5"}, {"9.5", "8.5", "9.0"}, {"9.25", "8.75", "9.5"}};
        for (int s = 0; s < 3; s++) {
            int[] section = sections[s];
            // Position 0 (not attempted) shows 0 points and disables both plus buttons. Position 5
            // restores 10 before the steps.
            pick(section[0], 0);
            assertEquals("0", shown(section[1]));
            assertFalse(pickerButton(section[2], 2).isEnabled());
            assertFalse(pickerButton(section[3], 2).isEnabled());
            pick(section[0], 5);
            assertEquals("10", shown(section[1]));
            pickerButton(section[2], 2).performClick();
            assertEquals(expected[s][0], shown(section[1]));
            pickerButton(section[3], 2).performClick();
            assertEquals(expected[s][1], shown(section[1]));
            pickerButton(section[2], 0).performClick();
            assertEquals(expected[s][2], shown(section[1]));
        }
    }
}
