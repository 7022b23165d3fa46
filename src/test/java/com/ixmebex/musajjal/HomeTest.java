/*
 * Drives MainActivity, the home screen, after TestSupport grants permissions and signs in. Its
 * buttons and options menu must open their screens, and back must be pressed twice within about
 * two seconds to exit. Generate Report must write every database table as a sheet of Student.xls
 * in the app's external files folder, or say why it could not. The guide must render its PDF page,
 * and the messaging service must log tokens and messages. Buttons are found by their text through
 * button, list rows are counted by rows, and spreadsheet rows are flattened to text by cells.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.ixmebex.musajjal.Activities.AddAmmaStudents;
import com.ixmebex.musajjal.Activities.AddRecord;
import com.ixmebex.musajjal.Activities.AddStudents;
import com.ixmebex.musajjal.Activities.AmmaRecords;
import com.ixmebex.musajjal.Activities.MainActivity;
import com.ixmebex.musajjal.Activities.Settings;
import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity home;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.grantPermissions();
        // Clears activities queued during sign-in, so later getNextStartedActivity checks see only
        // what home itself starts.
        shadowOf(TestSupport.signIn()).clearNextStartedActivities();
        // Toasts shown during setup are cleared, so shownToastCount counts only those raised once
        // home starts.
        ShadowToast.reset();
        home = TestSupport.start(MainActivity.class);
    }

    @Test
    public void signedInStartShowsHomeWithoutPrompts() {
        // The visible text of the content view, one line per text view in tree order: exactly the
        // six buttons, with no prompt or banner.
        assertEquals("Add Record\nView Records\nStudents\nJuz Amma Students\nJuz Amma Records\nGenerate Report\n",
                TestSupport.text(home.findViewById(android.R.id.content)));
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void backTwiceLeavesHome() {
        // The first press only shows the exit prompt and keeps the activity running.
        home.onBackPressed();
        assertTrue(TestSupport.text(home.findViewById(android.R.id.content))
                .contains("Do you want exit the application ?"));
        assertFalse(home.isFinishing());
        // Idling 2100 ms lets the two-second window run out, so the next press counts as a first
        // press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        // This press came after the window and only shows the prompt again; the third press falls
        // inside the new window and finishes the activity.
        assertFalse("the second press came after the 2 s window", home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void buttonsAndMenuOpenTheirScreens() {
        // A PopupMenu supplies an empty Menu for onCreateOptionsMenu to fill.
        Menu menu = new PopupMenu(home, home.findViewById(android.R.id.content)).getMenu();
        home.onCreateOptionsMenu(menu);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < menu.size(); i++) {
            // Hidden items add nothing, so the expected string lists only the visible titles, each
            // followed by a semicolon.
            shown.append(menu.getItem(i).isVisible() ? menu.getItem(i).getTitle() + ";" : "");
        }
        assertEquals("Settings;Guide;Sign Out;", shown.toString());
        // String keys are button texts that get clicked; integer keys are menu item ids passed to
        // onOptionsItemSelected as a RoboMenuItem.
        Object[][] targets = {{"Add Record", AddRecord.class}, {"View Records", ViewRecords.class},
                {"Students", AddStudents.class}, {"Juz Amma Students", AddAmmaStudents.class},
                {"Juz Amma Records", AmmaRecords.class}, {R.id.action_settings, Settings.class},
                {R.id.guide, PDfviewerActivity.class}};
        for (Object[] target : targets) {
            if (target[0] instanceof String) {
                button(home, (String) target[0]).performClick();
            } else {
                home.onOptionsItemSelected(new RoboMenuItem((Integer) target[0]));
            }
            // getNextStartedActivity also removes the intent it returns, so each pass sees only
            // the intent its own click queued.
            Intent intent = shadowOf(home).getNextStartedActivity();
            assertEquals(((Class<?>) target[1]).getName(), intent.getComponent().getClassName());
            // The target is built from the intent it received and run through setup and an idle,
            // so a screen that rejects its intent or finishes at once fails the isFinishing check.
            Activity screen = Robolectric.buildActivity(((Class<?>) target[1]).asSubclass(Activity.class), intent)
                    .setup().get();
            TestSupport.idle();
            assertFalse(screen.getClass().getSimpleName(), screen.isFinishing());
        }
    }

    @Test
    public void reportExportsEveryTableToStudentXls() throws Exception {
        // a fresh install has no database file yet; the shared folder cannot be made (the app folder is used)
        Files.createSymbolicLink(new File(Environment.getExternalStorageDirectory(), "Musajjal Report").toPath(),
                new File("/nonexistent").toPath());
        // The first report runs before any student exists and must still end in Report Saved; its
        // dialog is dismissed before a student is added.
        button(home, "Generate Report").performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Report Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        AddStudents students = TestSupport.start(AddStudents.class);
        students.findViewById(R.id.student_fab_button).performClick();
        TestSupport.idle();
        AlertDialog popupDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The root view is reached through the save button, so every field of the popup can be
        // looked up in one view tree.
        View popup = popupDialog.findViewById(R.id.popup_save_button).getRootView();
        ((EditText) popup.findViewById(R.id.enter_student_name)).setText("Ali");
        ((EditText) popup.findViewById(R.id.enter_father_name)).setText("Hasan");
        ((EditText) popup.findViewById(R.id.enter_surname)).setText("Kapadia");
        ((EditText) popup.findViewById(R.id.enter_its)).setText("30401234");
        ((EditText) popup.findViewById(R.id.enter_mobile)).setText("919800000000");
        ((EditText) popup.findViewById(R.id.enter_ayat)).setText("7");
        ((Spinner) popup.findViewById(R.id.spinner_juz)).setSelection(1);
        // Idling after the juz pick lets the spinner's listener refill the surah list before save,
        // so the saved surah comes from Juz 1's list.
        TestSupport.idle();
        popup.findViewById(R.id.popup_save_button).performClick();
        // Waits until the saved student appears as the one row in the list.
        TestSupport.waitFor(() -> rows(students) == 1);

        button(home, "Generate Report").performClick();
        // The add-student popup stays the latest dialog until the report's dialog appears, so
        // waiting for a different dialog waits for the report.
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != popupDialog);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report Saved", shadowOf(dialog).getTitle().toString());
        // The file is expected in getExternalFilesDir(null), the app folder used when the shared
        // folder cannot be made.
        File xls = new File(home.getExternalFilesDir(null), "Student.xls");
        assertEquals("Student.xls saved to " + xls.getAbsolutePath(), shadowOf(dialog).getMessage().toString());
        try (InputStream in = new FileInputStream(xls); HSSFWorkbook book = new HSSFWorkbook(in)) {
            // An empty table still gets its own sheet holding only a header, so its last row index
            // is 0.
            for (String table : new String[]{"juz_Amma_Students", "juz_amma_records", "newRecord_table"}) {
                assertNotNull(table, book.getSheet(table));
                assertEquals(table, 0, book.getSheet(table).getLastRowNum());
            }
            Sheet sheet = book.getSheet("student_table");
            assertEquals("student_id date studentName studentFatherName studentSurname studentITS mobileNumber "
                    + "studentClass currentJuz currentSurrah currentAyat", cells(sheet.getRow(0)));
            // The header sits at row 0 and the single student at row 1.
            assertEquals(1, sheet.getLastRowNum());
            // POI prints the numeric student_id as 1.0. The date is the save time, so the pattern
            // accepts any two-digit, two-digit, four-digit date and time. Spinner position 1 gives
            // Juz 1 with Al-Fatihah, and the class was never typed, so it shows Class 1.
            assertTrue(cells(sheet.getRow(1)), cells(sheet.getRow(1)).matches(
                    "1\\.0 \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d Ali Hasan Kapadia 30401234 919800000000 Class 1 Juz 1 Al-Fatihah 7"));
        }
        // the database is still usable after the export
        AddStudents again = TestSupport.start(AddStudents.class);
        // A new AddStudents screen opened after the export must still list the one student.
        TestSupport.waitFor(() -> rows(again) == 1);
    }

    @Test
    public void reportFailureIsTold() {
        // A directory made at the Student.xls path means the file itself cannot be written there.
        assertTrue(new File(home.getExternalFilesDir(null), "Student.xls").mkdirs());
        button(home, "Generate Report").performClick();
        TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Report Failed", shadowOf(dialog).getTitle().toString());
        // The message starts with this fixed prefix, followed by the failure's reason.
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Student.xls was not saved: "));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void guideOpensTheDocument() {
        // Native graphics mode makes draw produce real pixels, which the bitmap check below
        // depends on.
        View pdf = TestSupport.start(PDfviewerActivity.class).findViewById(R.id.pdfViewer);
        // A bitmap the size of the viewer receives its drawing, so pixels can be sampled at the
        // corner and the centre.
        Bitmap shown = Bitmap.createBitmap(pdf.getWidth(), pdf.getHeight(), Bitmap.Config.ARGB_8888);
        pdf.draw(new Canvas(shown));
        // the guide's one page shows as a solid shape inside an empty margin
        assertEquals(0, shown.getPixel(0, 0));
        assertNotEquals(0, shown.getPixel(pdf.getWidth() / 2, pdf.getHeight() / 2));
    }

    @Test
    public void messagingServiceLogsTokenAndMessage() {
        ShadowLog.clear();
        // Each service is created and then handed one intent with flags 0 and start id 1: first a
        // new token, then two message events.
        Robolectric.buildService(MyFirebaseMessagingService.class,
                new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "t-1")).create().startCommand(0, 1);
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-1").putExtra("gcm.notification.body", "New term")).create().startCommand(0, 1);
        // This message carries no notification body, so only its sender line may be logged.
        Robolectric.buildService(MyFirebaseMessagingService.class, new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender-2")).create().startCommand(0, 1);
        // Only the message texts under the service's tag are compared, in the order they were
        // logged; the token value appears in none of them.
        List<String> logs = ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().map(l -> l.msg)
                .collect(Collectors.toList());
        assertEquals(List.of("Refreshed token", "From: sender-1", "Message Notification Body: New term",
                "From: sender-2"), logs);
    }

    private static Button button(Activity activity, String text) {
        // The buttons must sit two ViewGroups below the content view: its first child, then that
        // child's first child.
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof Button && ((Button) list.getChildAt(i)).getText().toString().equals(text)) {
                return (Button) list.getChildAt(i);
            }
        }
        // The error names the missing text, so a renamed or moved button fails with a clear
        // message.
        throw new AssertionError("no button " + text);
    }

    private static int rows(AddStudents students) {
        // Rows are counted as the children of the recycler view's first child.
        return ((ViewGroup) ((ViewGroup) students.findViewById(R.id.recycler_view)).getChildAt(0)).getChildCount();
    }

    private static String cells(Row row) {
        StringBuilder text = new StringBuilder();
        // Joins cell texts with single spaces. The row iterator visits only defined cells, so
        // empty cells are skipped rather than shown as blanks.
        row.forEach(cell -> text.append(text.length() == 0 ? "" : " ").append(cell.toString()));
        return text.toString();
    }
}
