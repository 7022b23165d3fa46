/*
 * Tests the Amma students activity. A floating button opens a popup form, saving adds a row to a
 * recycler list, a search item filters that list, a long press opens an edit dialog, and a swipe
 * asks before deleting. Every test starts from reset, signed-in state and a freshly started
 * screen. The static add and fill helpers drive the popup the same way every time. The Amma
 * records tests also use them to create their students, so the popup's field and button ids matter
 * to both test classes.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmebex.musajjal.Activities.AddAmmaStudents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Amma students are added through the popup, listed, searched, edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class AmmaStudentsTest {

    private AddAmmaStudents screen;

    @Before
    public void setUp() {
        TestSupport.reset();
        TestSupport.signIn();
        screen = TestSupport.start(AddAmmaStudents.class);
    }

    @Test
    public void addRefusesEmptyFieldsThenListsTheStudent() {
        screen.findViewById(R.id.amma_fabButton).performClick();
        AlertDialog popup = ShadowAlertDialog.getLatestAlertDialog();
        popup.findViewById(R.id.amma_save_button).performClick();
        // An empty popup is refused with a toast and stays open for correction.
        assertEquals("Please fill all data correctly", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());

        // Class index 2 shows as Class 3 and surah index 3 as the fourth Juz_Amma entry, with Juz
        // reading 30.
        fill(popup, "Ali", "Husain", "Ezzi", 2, "40123456", "+919876", 3, "12");
        assertFalse(popup.isShowing());
        String surah = screen.getResources().getStringArray(R.array.Juz_Amma)[3];
        TestSupport.waitFor(() -> rows() == 1);
        String row = TestSupport.text(row(0));
        assertTrue(row, row.startsWith("Name: Ali Husain Ezzi\nClass: Class 3\nITS: 40123456\nMobile: +919876\n"
                + "Juz: 30\nSurah: " + surah + "\nAyat: 12\nDate: "));

        // Starting the screen again still shows the row, so the student was stored and not only
        // listed.
        screen = TestSupport.start(AddAmmaStudents.class);
        TestSupport.waitFor(() -> rows() == 1);
    }

    @Test
    public void searchNarrowsByNameWhateverTheCase() {
        add("Ali", "Husain", "Ezzi");
        add("Zahra", "Murtaza", "Kapadia");
        TestSupport.waitFor(() -> rows() == 2);
        PopupMenu popupMenu = new PopupMenu(screen, screen.findViewById(R.id.amma_recyclerView));
        screen.onCreateOptionsMenu(popupMenu.getMenu());
        EditText search = TestSupport.searchBox(popupMenu.getMenu());

        // Upper-case KAPA matches Kapadia, so the filter ignores case; an empty query brings both
        // rows back.
        search.setText("KAPA");
        TestSupport.idle();
        assertEquals(1, rows());
        assertTrue(TestSupport.text(row(0)).startsWith("Name: Zahra Murtaza Kapadia"));
        search.setText("");
        TestSupport.idle();
        assertEquals(2, rows());
    }

    @Test
    public void longPressEditsTheStudent() {
        add("Ali", "Husain", "Ezzi");
        TestSupport.waitFor(() -> rows() == 1);
        row(0).performLongClick();
        AlertDialog edit = ShadowAlertDialog.getLatestAlertDialog();
        EditText name = edit.findViewById(R.id.edit_amma_st_name);
        // The edit dialog opens filled with the student's saved values.
        assertEquals("Ali", name.getText().toString());
        assertEquals("40123456", ((EditText) edit.findViewById(R.id.edit_amma_its)).getText().toString());

        ((EditText) edit.findViewById(R.id.edit_amma_ayat)).setText("");
        // Clearing one field, here ayat, is refused with the same toast as the add popup.
        edit.findViewById(R.id.edit_amma_save_btn).performClick();
        assertEquals("Please fill all data correctly", ShadowToast.getTextOfLatestToast());

        name.setText("Aliasgar");
        ((EditText) edit.findViewById(R.id.edit_amma_ayat)).setText("20");
        edit.findViewById(R.id.edit_amma_save_btn).performClick();
        // A valid edit closes the dialog and updates the row in place.
        assertFalse(edit.isShowing());
        TestSupport.waitFor(() -> TestSupport.text(row(0)).startsWith("Name: Aliasgar Husain Ezzi"));
        assertTrue(TestSupport.text(row(0)).contains("\nAyat: 20\n"));
    }

    @Test
    public void swipeAsksNoKeepsYesDeletes() {
        add("Ali", "Husain", "Ezzi");
        TestSupport.waitFor(() -> rows() == 1);

        TestSupport.swipe(row(0));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Negative keeps the student and toasts Dismissed.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.idle();
        assertEquals("Dismissed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows());

        TestSupport.swipe(row(0));
        // Each swipe builds a new dialog rather than reshowing the old one.
        assertNotSame(ask, ShadowAlertDialog.getLatestAlertDialog());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals("Student Deleted", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> rows() == 0);
        // After the delete, a restarted screen still lists nothing, so the removal was stored.
        screen = TestSupport.start(AddAmmaStudents.class);
        TestSupport.idle();
        assertEquals(0, rows());
    }

    private void add(String name, String father, String surname) {
        add(screen, name, father, surname, "9876");
    }

    /** Adds a student through the screen's popup, as AmmaRecordsTest needs students too. */
    static void add(AddAmmaStudents screen, String name, String father, String surname, String mobile) {
        screen.findViewById(R.id.amma_fabButton).performClick();
        // Class index 0, ITS 40123456, surah index 1 and ayat 3 are fixed here; only the names and
        // the mobile vary.
        fill(ShadowAlertDialog.getLatestAlertDialog(), name, father, surname, 0, "40123456", mobile, 1, "3");
    }

    private static void fill(AlertDialog popup, String name, String father, String surname, int classIndex,
                      String its, String mobile, int surahIndex, String ayat) {
        ((EditText) popup.findViewById(R.id.amma_student_name)).setText(name);
        ((EditText) popup.findViewById(R.id.amma_father_name)).setText(father);
        ((EditText) popup.findViewById(R.id.amma_surname)).setText(surname);
        ((Spinner) popup.findViewById(R.id.amma_student_class)).setSelection(classIndex);
        ((EditText) popup.findViewById(R.id.amma_its)).setText(its);
        ((EditText) popup.findViewById(R.id.amma_mobile)).setText(mobile);
        ((Spinner) popup.findViewById(R.id.amma_surrah)).setSelection(surahIndex);
        ((EditText) popup.findViewById(R.id.amma_ayat)).setText(ayat);
        // Idling lets the spinner selections settle before the save reads the form.
        TestSupport.idle();
        popup.findViewById(R.id.amma_save_button).performClick();
        TestSupport.idle();
    }

    private int rows() {
        // Rows are counted inside the recycler's first child, which holds the row views.
        return ((ViewGroup) list().getChildAt(0)).getChildCount();
    }

    private View row(int i) {
        return ((ViewGroup) list().getChildAt(0)).getChildAt(i);
    }

    private RecyclerView list() {
        return screen.findViewById(R.id.amma_recyclerView);
    }

}
