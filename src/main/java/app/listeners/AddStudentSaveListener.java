/*
 * Saves edits from an eight-field student dialog. Each click copies every input into the given
 * AmmaStudent and a fresh JuzInfo, and stamps the activity's formattedDate. Only when no input is
 * empty does it send the student to StudentRepository.UpdateTask with the repository's dao, show
 * an "Updated" snackbar and close the activity's dialog. Otherwise a toast asks for complete data
 * and the dialog stays open.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.data.model.AmmaStudent;
import app.data.model.JuzInfo;
import app.data.repository.StudentRepository;

import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.Activities.AddAmmaStudents;

public class AddStudentSaveListener implements View.OnClickListener {
    public final AddAmmaStudents students;
    public final AmmaStudent student;
    public final EditText nameInput;
    public final EditText parentNameInput;
    public final EditText cityInput;
    public final EditText contactInput;
    public final EditText countryInput;
    public final EditText emailInput;
    public final EditText ageInput;
    public final EditText noteInput;

    public AddStudentSaveListener(AddAmmaStudents students, AmmaStudent student, EditText nameInput, EditText parentNameInput, EditText cityInput, EditText contactInput, EditText countryInput, EditText emailInput, EditText ageInput, EditText noteInput) {
        this.students = students;
        this.student = student;
        this.nameInput = nameInput;
        this.parentNameInput = parentNameInput;
        this.cityInput = cityInput;
        this.contactInput = contactInput;
        this.countryInput = countryInput;
        this.emailInput = emailInput;
        this.ageInput = ageInput;
        this.noteInput = noteInput;
    }

    @Override
    public void onClick(View view) {
        // A new JuzInfo replaces any previous one on every click, so juz fields not set below
        // start from whatever a new JuzInfo holds.
        JuzInfo juzInfo = new JuzInfo();
        student.juzInfo = juzInfo;

        String name = nameInput.getText().toString();
        String parentName = parentNameInput.getText().toString();
        String city = cityInput.getText().toString();
        String contact = contactInput.getText().toString();
        String country = countryInput.getText().toString();
        String email = emailInput.getText().toString();
        String age = ageInput.getText().toString();
        String note = noteInput.getText().toString();

        // Fields are copied before the emptiness check, so a rejected click still leaves the
        // in-memory student holding the typed values, although nothing is written.
        student.studentName = name;
        student.studentFatherName = parentName;
        student.studentSurname = city;
        student.studentClass = contact;
        student.studentITS = country;
        student.mobileNumber = email;
        // The age input is stored in juzInfo.currentSurrah.
        student.juzInfo.currentSurrah = age;
        student.juzInfo.currentAyat = note;
        student.date = students.formattedDate;

        // isEmpty does not trim, so an input made only of spaces counts as filled and passes this
        // check.
        if (!name.isEmpty() && !parentName.isEmpty() && !city.isEmpty() && !contact.isEmpty() && !country.isEmpty() && !email.isEmpty() && !age.isEmpty() && !note.isEmpty()) {
            StudentRepository repository = students.viewModel.repository;
            new StudentRepository.UpdateTask(repository.dao).execute(student);

            Snackbar.make(view, "Updated", Snackbar.LENGTH_LONG).show();
            // The dialog closes only on this branch, which keeps the typed values on screen when
            // the check fails.
            students.dialog.dismiss();
        } else {
            Toast.makeText(students, "Please fill all data correctly", Toast.LENGTH_LONG).show();
        }
    }
}
