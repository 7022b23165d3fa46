/*
 * Validates the AddStudents form, copies its text fields and spinner choices into a new NewRecord
 * with a nested JuzInfo, stamps it with the current time, and hands it to the repository's insert
 * task before closing the form dialog. The timing values are written back onto the activity, where
 * other listeners can read formattedDate. Invalid input only shows a toast and leaves the dialog
 * open.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import common.text.LabelledTextBinder;

import app.data.model.JuzInfo;
import app.data.model.NewRecord;
import app.data.repository.TasmeeRepository;

import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.Activities.AddStudents;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SaveStudentListener implements View.OnClickListener {

    private final AddStudents students;

    @Override
    public void onClick(View view) {
        // Requires name, ITS, mobile and ayat text and non-empty class, juz and surah choices;
        // father name and surname are not checked, so they may be saved empty.
        if (!LabelledTextBinder.isTextViewEmpty(students.studentName) && !students.classSpinner.getSelectedItem().toString().isEmpty() &&
                !LabelledTextBinder.isTextViewEmpty(students.its) && !LabelledTextBinder.isTextViewEmpty(students.mobile) && !students.juzSpinner.getSelectedItem().toString().isEmpty()
                && !students.surahSpinner.getSelectedItem().toString().isEmpty() && !LabelledTextBinder.isTextViewEmpty(students.ayat)) {
            // The pattern gives day-month-year with a 24-hour clock and minutes, no seconds; the
            // result is kept in the activity's formattedDate.
            students.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
            students.date = new Date();
            students.formattedDate = students.dateFormat.format(students.date);
            NewRecord student = new NewRecord();
            JuzInfo juzInfo = new JuzInfo();
            // JuzInfo is attached before the juz fields are filled below, because those
            // assignments write through student.juzInfo.
            student.juzInfo = juzInfo;
            String name = students.studentName.getText().toString();
            String fname = students.fatherName.getText().toString();
            String surname = students.surname.getText().toString();
            String stclass = students.classSpinner.getSelectedItem().toString();
            String its = students.its.getText().toString();
            String mobile = students.mobile.getText().toString();
            String juz = students.juzSpinner.getSelectedItem().toString();
            String surah = students.surahSpinner.getSelectedItem().toString();
            String ayat = students.ayat.getText().toString();
            student.studentName = name;
            student.studentFatherName = fname;
            student.studentSurname = surname;
            student.studentClass = stclass;
            student.studentITS = its;
            student.mobileNumber = mobile;
            student.juzInfo.currentJuz = juz;
            student.juzInfo.currentSurrah = surah;
            student.juzInfo.currentAyat = ayat;
            // The formatted save time is stored in date.
            student.date = students.formattedDate;

            // Insert the new record in the background through the repository's DAO
            TasmeeRepository repository = students.viewModel.repository;
            // execute returns at once, so the Snackbar and dismiss run before the insert finishes
            // and "Item Saved" does not confirm the write.
            new TasmeeRepository.InsertAsyncTask(repository.dao).execute(student);
            Snackbar.make(view, "Item Saved", Snackbar.LENGTH_LONG).show();
            students.dialog.dismiss();
        } else
            Toast.makeText(students, "Please fill all data correctly", Toast.LENGTH_LONG).show();
    }

    public SaveStudentListener(AddStudents students) {
        this.students = students;
    }
}
