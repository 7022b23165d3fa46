/*
 * Keeps the AddStudents surah spinner in step with the juz spinner: each time a juz label is
 * picked, the matching string array from resources is wrapped in a fresh ArrayAdapter and set on
 * students.surahSpinner. The handler holds no state of its own and reads the activity's
 * surahSpinner field at event time, so that field must be assigned before the juz spinner reports
 * a selection. Labels are matched exactly, so the mapping only works while the juz spinner's
 * entries are spelled the same way as the cases below.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.ixmebex.musajjal.Activities.AddStudents;
import com.ixmebex.musajjal.R;

public class JuzSpinnerListener implements AdapterView.OnItemSelectedListener {

    /**
     * Activity that supplies the context, the resources and the surah spinner for every selection
     * event.
     */
    private final AddStudents students;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The label is the picked item's toString text, so the cases below compare against display
        // strings, not the position or id.
        String juz = parent.getItemAtPosition(position).toString();
        // A String switch compares with equals, so matching is case-sensitive and exact: "juz 3"
        // or "Juz 3 " matches no case, and with no default branch the surah spinner keeps its
        // current adapter.
        switch (juz) {
            // "N/A" maps to the NotAttempted array instead of one of the numbered Surrah arrays.
            case "N/A":
                // Each case builds a new adapter over the array with the platform dropdown layout
                // and replaces whatever adapter the surah spinner had; the spinner then starts
                // from its first item, so any earlier surah choice is lost.
                ArrayAdapter<String> aa0 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.NotAttempted));
                // surahSpinner is read from the activity at this moment, so a null field there
                // would throw here.
                students.surahSpinner.setAdapter(aa0);
                break;
            // "Juz 1" falls through to the "Juz 2" label, so both labels load Surrah_1; no
            // Surrah_2 array is read anywhere in this switch.
            case "Juz 1":
            case "Juz 2":
                // Because "Juz 1" and "Juz 2" reach this same adapter, switching between those two
                // labels reloads an identical list and still resets the surah choice.
                ArrayAdapter<String> aa = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_1));
                students.surahSpinner.setAdapter(aa);
                break;
            // From "Juz 3" on, each label "Juz N" loads Surrah_N: for example "Juz 3" loads
            // Surrah_3 and "Juz 17" loads Surrah_17.
            case "Juz 3":
                // getResources is asked again on each selection, so the array is re-read every
                // time rather than cached in this listener.
                ArrayAdapter<String> aa1 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_3));
                students.surahSpinner.setAdapter(aa1);
                // Each break ends the case after one setAdapter call; without it the next case
                // would also run and overwrite the adapter just set.
                break;
            case "Juz 4":
                ArrayAdapter<String> aa2 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_4));
                students.surahSpinner.setAdapter(aa2);
                break;
            case "Juz 5":
                ArrayAdapter<String> aa3 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_5));
                students.surahSpinner.setAdapter(aa3);
                break;
            case "Juz 6":
                ArrayAdapter<String> aa4 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_6));
                students.surahSpinner.setAdapter(aa4);
                break;
            case "Juz 7":
                ArrayAdapter<String> aa5 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_7));
                students.surahSpinner.setAdapter(aa5);
                break;
            case "Juz 8":
                ArrayAdapter<String> aa6 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_8));
                students.surahSpinner.setAdapter(aa6);
                break;
            case "Juz 9":
                ArrayAdapter<String> aa7 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_9));
                students.surahSpinner.setAdapter(aa7);
                break;
            // Two-digit labels such as "Juz 10" are distinct strings from "Juz 1"; exact matching
            // means there is no prefix overlap between them.
            case "Juz 10":
                ArrayAdapter<String> aa8 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_10));
                students.surahSpinner.setAdapter(aa8);
                break;
            case "Juz 11":
                ArrayAdapter<String> aa9 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_11));
                students.surahSpinner.setAdapter(aa9);
                break;
            case "Juz 12":
                ArrayAdapter<String> aa10 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_12));
                students.surahSpinner.setAdapter(aa10);
                break;
            case "Juz 13":
                ArrayAdapter<String> aa11 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_13));
                students.surahSpinner.setAdapter(aa11);
                break;
            case "Juz 14":
                ArrayAdapter<String> aa12 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_14));
                students.surahSpinner.setAdapter(aa12);
                break;
            case "Juz 15":
                ArrayAdapter<String> aa13 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_15));
                students.surahSpinner.setAdapter(aa13);
                break;
            case "Juz 16":
                ArrayAdapter<String> aa14 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_16));
                students.surahSpinner.setAdapter(aa14);
                break;
            case "Juz 17":
                ArrayAdapter<String> aa15 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_17));
                students.surahSpinner.setAdapter(aa15);
                break;
            case "Juz 18":
                ArrayAdapter<String> aa16 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_18));
                students.surahSpinner.setAdapter(aa16);
                break;
            case "Juz 19":
                ArrayAdapter<String> aa17 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_19));
                students.surahSpinner.setAdapter(aa17);
                break;
            case "Juz 20":
                ArrayAdapter<String> aa18 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_20));
                students.surahSpinner.setAdapter(aa18);
                break;
            case "Juz 21":
                ArrayAdapter<String> aa19 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_21));
                students.surahSpinner.setAdapter(aa19);
                break;
            case "Juz 22":
                ArrayAdapter<String> aa20 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_22));
                students.surahSpinner.setAdapter(aa20);
                break;
            case "Juz 23":
                ArrayAdapter<String> aa21 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_23));
                students.surahSpinner.setAdapter(aa21);
                break;
            case "Juz 24":
                ArrayAdapter<String> aa22 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_24));
                students.surahSpinner.setAdapter(aa22);
                break;
            case "Juz 25":
                ArrayAdapter<String> aa23 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_25));
                students.surahSpinner.setAdapter(aa23);
                break;
            case "Juz 26":
                ArrayAdapter<String> aa24 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_26));
                students.surahSpinner.setAdapter(aa24);
                break;
            case "Juz 27":
                ArrayAdapter<String> aa25 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_27));
                students.surahSpinner.setAdapter(aa25);
                break;
            case "Juz 28":
                ArrayAdapter<String> aa26 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_28));
                students.surahSpinner.setAdapter(aa26);
                break;
            case "Juz 29":
                ArrayAdapter<String> aa27 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_29));
                students.surahSpinner.setAdapter(aa27);
                break;
            // "Juz 30" is the last label handled; any label past it, such as "Juz 31", selects no
            // case.
            case "Juz 30":
                ArrayAdapter<String> aa28 = new ArrayAdapter<>(students, android.R.layout.simple_spinner_dropdown_item, students.getResources().getStringArray(R.array.Surrah_30));
                students.surahSpinner.setAdapter(aa28);
                break;

        }
    }

    /**
     * Called when the juz spinner loses its selection; the surah spinner is left with whatever
     * adapter it had last.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Stores the activity only; no adapter is set until the first selection event arrives.
     */
    public JuzSpinnerListener(AddStudents students) {
        this.students = students;
    }
}
