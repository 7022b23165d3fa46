/*
 * Checks the Add Amma Students dialog's inputs, builds an AmmaStudent from them and queues a
 * background insert through the activity's StudentRepository. All views are read from the
 * AddAmmaStudents activity. The save timestamp is written back onto the activity's dateFormat,
 * date and formattedDate fields, so those fields reflect the last accepted save. After the insert
 * is queued, a snackbar appears and the activity's dialog is dismissed.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import common.text.LabelledTextBinder;

import app.data.model.AmmaStudent;
import app.data.model.JuzInfo;
import app.data.repository.StudentRepository;

import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.Activities.AddAmmaStudents;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveAmmaStudentListener implements View.OnClickListener {

    /**
     * The owning activity, through which every input view, the view model and the dialog are
     * reached.
     */
    private final AddAmmaStudents students;

    @Override
    public void onClick(View view) {
        // Saving proceeds only when studentName, its, mobile and ayat have text and the class and
        // surah selections are non-empty strings. fatherName and surname may be blank.
        // Otherwise nothing is saved and a toast asks for complete data.
        if (!LabelledTextBinder.isTextViewEmpty(students.studentName) && !students.classSpinner.getSelectedItem().toString().isEmpty() &&
                !LabelledTextBinder.isTextViewEmpty(students.its) && !LabelledTextBinder.isTextViewEmpty(students.mobile)
                && !students.surahSpinner.getSelectedItem().toString().isEmpty() && !LabelledTextBinder.isTextViewEmpty(students.ayat)) {
            // The pattern gives day-month-year and 24-hour time, with digits in the device's
            // default locale.
            students.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
            students.date = new Date();
            students.formattedDate = students.dateFormat.format(students.date);
            AmmaStudent student = new AmmaStudent();
            // The JuzInfo must be attached before currentSurrah and currentAyat are set, because
            // those writes go through student.juzInfo.
            JuzInfo juzInfo = new JuzInfo();
            student.juzInfo = juzInfo;
            student.studentName = students.studentName.getText().toString();
            student.studentFatherName = students.fatherName.getText().toString();
            student.studentSurname = students.surname.getText().toString();
            student.studentClass = students.classSpinner.getSelectedItem().toString();
            student.studentITS = students.its.getText().toString();
            student.mobileNumber = students.mobile.getText().toString();
            student.juzInfo.currentSurrah = students.surahSpinner.getSelectedItem().toString();
            student.juzInfo.currentAyat = students.ayat.getText().toString();
            // Stores the formatted string, so the saved date carries minutes but no seconds.
            student.date = students.formattedDate;

            StudentRepository repository = students.viewModel.repository;
            // The insert runs in the background, so the snackbar and the dismiss may happen before
            // the row is written.
            new StudentRepository.InsertStudentTask(repository.dao).execute(student);
            Snackbar.make(view, "Item Saved", Snackbar.LENGTH_LONG).show();
            // Because the dialog is dismissed only on success, it stays open with its inputs when
            // validation fails.
            students.dialog.dismiss();
        } else
            Toast.makeText(students, "Please fill all data correctly", Toast.LENGTH_LONG).show();
    }

    public SaveAmmaStudentListener(AddAmmaStudents students) {
        this.students = students;
    }
}
