/*
 * Drives AddStudents: the FAB popup adds a student, the juz spinner reloads the surah spinner from
 * a matching string array, the search box narrows the rows, a long press edits a student and a
 * swipe asks before deleting. addStudent fills and saves the popup and is static so other tests
 * can reuse it. row reaches the i-th row as a child of the recycler view's first child, while
 * TestSupport.rows gives the rows as text for the checks.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmebex.musajjal.Activities.AddStudents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


/** Students screen: add, list and search, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    private AddStudents screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        screen = TestSupport.start(AddStudents.class);
    }

    /** Fills the FAB popup (juz spinner position juz) and presses Save; returns the popup. */
    static AlertDialog addStudent(AddStudents screen, String name, String father, String surname, String its,
                                  String mobile, int juz, String ayat) {
        screen.findViewById(R.id.student_fab_button).performClick();
        // The FAB's popup is taken as the latest dialog.
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) popup.findViewById(R.id.enter_student_name)).setText(name);
        ((EditText) popup.findViewById(R.id.enter_father_name)).setText(father);
        ((EditText) popup.findViewById(R.id.enter_surname)).setText(surname);
        ((EditText) popup.findViewById(R.id.enter_its)).setText(its);
        ((EditText) popup.findViewById(R.id.enter_mobile)).setText(mobile);
        ((Spinner) popup.findViewById(R.id.spinner_juz)).setSelection(juz);
        // Idling after the juz pick lets the listener refill the surah list before ayat and save,
        // so the saved surah is the first entry of the new list.
        TestSupport.idle();
        ((EditText) popup.findViewById(R.id.enter_ayat)).setText(ayat);
        popup.findViewById(R.id.popup_save_button).performClick();
        TestSupport.idle();
        // Returned so callers can check whether it is still showing; it stays open when the save
        // is refused.
        return popup;
    }


    private RecyclerView list() {
        return screen.findViewById(R.id.recycler_view);
    }

    private View row(int i) {
        return ((ViewGroup) list().getChildAt(0)).getChildAt(i);
    }

    @Test
    public void addShowsStudentUnderLabelsAndRefusesEmptyFields() {
        // An empty first name is refused: the toast appears and the popup stays open.
        AlertDialog popup = addStudent(screen, "", "Hasan", "Khan", "301", "971500001", 3, "12");
        assertEquals("Please fill all data correctly", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        popup = addStudent(screen, "Ali", "Hasan", "Khan", "301", "971500001", 3, "12");
        Spinner surah = popup.findViewById(R.id.spinner_surrah);
        // Juz 3 selects the first entry of Surrah_3, which the row later shows as Al-Baqarah.
        assertEquals(screen.getResources().getStringArray(R.array.Surrah_3)[0], surah.getSelectedItem());
        assertFalse(popup.isShowing());
        TestSupport.waitFor(() -> TestSupport.rows(list()).size() == 1);
        String row = TestSupport.rows(list()).get(0);
        // The class was never typed and shows as Class 1; the date is the save time, so the
        // pattern accepts any digits.
        assertTrue(row, row.matches("Name: Ali Hasan Khan\nClass: Class 1\nITS: 301\nMobile: 971500001\nJuz 3\n"
                + "Surah: Al-Baqarah\nAyat: 12\nDate: \\d\\d-\\d\\d-\\d{4} \\d\\d:\\d\\d\n"));
    }

    @Test
    public void juzPickFillsSurahList() {
        screen.findViewById(R.id.student_fab_button).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        Spinner juz = popup.findViewById(R.id.spinner_juz);
        Spinner surah = popup.findViewById(R.id.spinner_surrah);
        // N/A, the first juz, Juz 2 (it shares Juz 1's list), one in between, the last
        for (int n : new int[]{0, 1, 2, 15, 30}) {
            juz.setSelection(n);
            TestSupport.idle();
            // Position 0 maps to NotAttempted, positions 1 and 2 both map to Surrah_1, and any
            // other n maps to Surrah_n, for example 15 to Surrah_15; the array is looked up by its
            // name.
            String array = n == 0 ? "NotAttempted" : n <= 2 ? "Surrah_1" : "Surrah_" + n;
            String[] expected = screen.getResources().getStringArray(
                    screen.getResources().getIdentifier(array, "array", screen.getPackageName()));
            String[] shown = new String[surah.getCount()];
            for (int i = 0; i < shown.length; i++) {
                shown[i] = surah.getItemAtPosition(i).toString();
            }
            // The selected juz text labels the assertion, so a failure shows which juz broke.
            assertArrayEquals(juz.getSelectedItem().toString(), expected, shown);
        }
    }

    @Test
    public void searchNarrowsCaseInsensitively() {
        addStudent(screen, "Ali", "Hasan", "Khan", "301", "971500001", 1, "1");
        addStudent(screen, "Zaid", "Umar", "Patel", "302", "971500002", 1, "1");
        TestSupport.waitFor(() -> TestSupport.rows(list()).size() == 2);
        android.view.Menu menu = new PopupMenu(screen, list()).getMenu();
        screen.onCreateOptionsMenu(menu);
        EditText search = TestSupport.searchBox(menu);

        // "pAT" matches only Patel, which shows that case is ignored and that the surname is
        // searched.
        search.setText("pAT");
        TestSupport.idle();
        assertEquals(1, TestSupport.rows(list()).size());
        assertTrue(TestSupport.rows(list()).get(0).startsWith("Name: Zaid Umar Patel"));
        // Clearing the text brings both rows back.
        search.setText("");
        TestSupport.idle();
        assertEquals(2, TestSupport.rows(list()).size());
    }

    @Test
    public void longPressEditsStudent() {
        addStudent(screen, "Ali", "Hasan", "Khan", "301", "971500001", 3, "12");
        TestSupport.waitFor(() -> TestSupport.rows(list()).size() == 1);
        // The long press opens the edit dialog filled with the stored values, including the class
        // that was never typed and the surah picked by the spinner.
        row(0).performLongClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = edit.findViewById(R.id.edit_student_name);
        EditText mobile = edit.findViewById(R.id.edit_mobile);
        assertEquals("Ali", name.getText().toString());
        assertEquals("Khan", ((EditText) edit.findViewById(R.id.edit_surname)).getText().toString());
        assertEquals("Class 1", ((EditText) edit.findViewById(R.id.edit_class)).getText().toString());
        assertEquals("971500001", mobile.getText().toString());
        assertEquals("Al-Baqarah", ((EditText) edit.findViewById(R.id.edit_current_surrah)).getText().toString());

        // An emptied mobile number is refused, and the edit dialog stays open.
        mobile.setText("");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertEquals("Please fill all data correctly", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());

        name.setText("Ahmad");
        mobile.setText("971509999");
        edit.findViewById(R.id.edit_save_button).performClick();
        assertFalse(edit.isShowing());
        // The row shows the new name and mobile, and a single row remains, so the save updates the
        // student rather than adding one.
        TestSupport.waitFor(() -> TestSupport.rows(list()).get(0).startsWith("Name: Ahmad Hasan Khan\n"));
        assertTrue(TestSupport.rows(list()).get(0).contains("Mobile: 971509999\n"));
        assertEquals(1, TestSupport.rows(list()).size());
    }

    private AlertDialog swipe(int i) {
        // TestSupport.swipe returns the dialog that the swipe opens.
        return TestSupport.swipe(row(i));
    }

    @Test
    public void swipeAsksThenNoKeepsAndYesDeletes() {
        addStudent(screen, "Ali", "Hasan", "Khan", "301", "971500001", 1, "1");
        addStudent(screen, "Zaid", "Umar", "Patel", "302", "971500002", 1, "1");
        TestSupport.waitFor(() -> TestSupport.rows(list()).size() == 2);

        AlertDialog ask = swipe(0);
        assertEquals("Do you want to delete this student?", shadowOf(ask).getMessage().toString());
        // No keeps both rows, shows Dismissed and slides the swiped row back to a translationX of
        // 0.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, TestSupport.rows(list()).size());
        assertEquals(0f, row(0).getTranslationX(), 0f);

        // Yes on the second row deletes that student and leaves only the first.
        swipe(1).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Student Deleted", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> TestSupport.rows(list()).size() == 1);
        assertTrue(TestSupport.rows(list()).get(0).startsWith("Name: Ali Hasan Khan"));
    }
}
