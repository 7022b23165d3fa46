/*
 * Reacts to a choice in the Amma student spinner by toasting the chosen name and copying that
 * student's record, mobile number and id into the fragment. The student is found by position in
 * the view model's allStudents list. This works because StudentListObserver built the names in the
 * same order.
 */
package app.listeners.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.data.model.AmmaStudent;

import java.util.Objects;

public class StudentSelectedListener implements AdapterView.OnItemSelectedListener {
public final StudentListObserver parent;

public StudentSelectedListener(StudentListObserver parent) {
        this.parent = parent;
        }

@Override
public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Inside this method, parent is the spinner and
        // this.parent is the observer.
        if (position == AdapterView.INVALID_POSITION) {
        // INVALID_POSITION is -1.
        Toast.makeText (this.parent.fragment.getContext (), "No record is selected", Toast.LENGTH_SHORT).show ();
        } else {
        String name = parent.getItemAtPosition (position).toString ();

        Toast.makeText (this.parent.fragment.getContext (), name + " is selected", Toast.LENGTH_SHORT).show ();
        this.parent.fragment.selectedStudent = new AmmaStudent();
        // The AmmaStudent created on the line above is replaced at once. requireNonNull throws if
        // allStudents holds no value yet. Position 2 picks the third student, whose name was the
        // spinner's third entry.
        this.parent.fragment.selectedStudent = Objects.requireNonNull(this.parent.fragment.gradesViewModel.allStudents.getValue ()).get (position);
        String mobileNumber = this.parent.fragment.selectedStudent.mobileNumber;
        // This number is the one SendAmmaRecordListener later uses as the WhatsApp recipient.
        this.parent.fragment.studentMobileView.setText ("Mobile: " + mobileNumber);
        this.parent.fragment.studentId = this.parent.fragment.selectedStudent.amma_student_id;
        }
}

/**
 * Clearing the selection leaves the previous selectedStudent, mobile text and studentId in place.
 */
@Override
public void onNothingSelected(AdapterView<?> parent) {

        }
}
