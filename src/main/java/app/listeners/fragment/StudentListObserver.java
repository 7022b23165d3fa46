/*
 * Watches the list of AmmaStudent records and rebuilds the student spinner each time the list
 * changes. Each student becomes one display string, in list order, so a spinner position maps
 * straight to the same index of the list. StudentSelectedListener relies on that mapping to look
 * the student up. A new selection listener is attached after every rebuild.
 */
package app.listeners.fragment;

import android.widget.ArrayAdapter;

import app.data.model.AmmaStudent;

import com.ixmebex.musajjal.Activities.fragments.AddAmmaRecordsFragment;
import com.ixmebex.musajjal.R;

import java.util.List;

import androidx.lifecycle.Observer;

public class StudentListObserver implements Observer<List<AmmaStudent>> {
    public final AddAmmaRecordsFragment fragment;

    public StudentListObserver(AddAmmaRecordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(final List<AmmaStudent> students) {
        // An empty list gives an empty array, and the spinner then has no items.
        String[] studentNames = new String[students.size ()];
        // The loop counter is the fragment's index field, so the loop leaves it equal to
        // students.size(); for example, three students leave index at 3.
        for (this.fragment.index = 0; this.fragment.index < students.size (); this.fragment.index++) {
            // Parts are joined with single spaces, so a name "Ali", father "Omar" and surname
            // "Khan" show as "Ali Omar Khan".
            studentNames[this.fragment.index] = students.get (this.fragment.index).studentName + " "
                    + students.get (this.fragment.index).studentFatherName + " "
                    + students.get (this.fragment.index).studentSurname;
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<> (
                this.fragment.requireContext ().getApplicationContext (), android.R.layout.simple_spinner_dropdown_item, studentNames);
        // The dropdown item layout is used for both the closed spinner and its open list.
        adapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        this.fragment.studentNameSpinner.setAdapter (adapter);
        this.fragment.studentNameSpinner.setTitle (this.fragment.getResources ().getString (R.string.select_student_name));

        // The listener gets this observer, which gives it access to the fragment.
        this.fragment.studentNameSpinner.setOnItemSelectedListener (new StudentSelectedListener(this));
    }
}
