/*
 * Saves edits to an existing NewRecord: on click it copies nine EditText values into the record,
 * checks that none is empty, then hands the record to the repository's update task and closes the
 * activity's dialog. The record and inputs are fixed at construction, so one listener serves one
 * record.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import common.text.LabelledTextBinder;

import app.data.model.JuzInfo;
import app.data.model.NewRecord;
import app.data.repository.TasmeeRepository;

import com.google.android.material.snackbar.Snackbar;
import com.ixmebex.musajjal.Activities.AddStudents;

public class UpdateStudentListener implements View.OnClickListener {

    private final NewRecord record;
    private final EditText remarksInput;
    private final AddStudents students;
    private final EditText grInput;
    private final EditText surahInput;
    private final EditText phaseInput;
    private final EditText ageInput;
    private final EditText contactInput;
    private final EditText addressInput;
    private final EditText fatherInput;
    private final EditText nameInput;

    @Override
    public void onClick(View view) {
        // A new JuzInfo replaces whatever the record held, so only the three juz fields set below
        // survive.
        JuzInfo juzInfo = new JuzInfo();
        record.juzInfo = juzInfo;
        record.studentName = nameInput.getText().toString();
        record.studentFatherName = fatherInput.getText().toString();
        // Inputs map to fields by position, not by name: addressInput fills studentSurname,
        // contactInput studentClass, ageInput studentITS and phaseInput mobileNumber; surahInput,
        // grInput and remarksInput fill currentJuz, currentSurrah and currentAyat.
        record.studentSurname = addressInput.getText().toString();
        record.studentClass = contactInput.getText().toString();
        record.studentITS = ageInput.getText().toString();
        record.mobileNumber = phaseInput.getText().toString();
        record.juzInfo.currentJuz = surahInput.getText().toString();
        record.juzInfo.currentSurrah = grInput.getText().toString();
        record.juzInfo.currentAyat = remarksInput.getText().toString();
        // date reuses students.formattedDate as last set elsewhere. This listener does not take
        // a new timestamp.
        record.date = students.formattedDate;
        // The record is already changed before this check, so when it fails the caller's object
        // holds the new values even though nothing is written; unlike the save form, all nine
        // fields are required here.
        if (LabelledTextBinder.isTextViewEmpty(nameInput) || LabelledTextBinder.isTextViewEmpty(fatherInput) || LabelledTextBinder.isTextViewEmpty(addressInput) || LabelledTextBinder.isTextViewEmpty(contactInput) || LabelledTextBinder.isTextViewEmpty(ageInput) || LabelledTextBinder.isTextViewEmpty(phaseInput)
                || LabelledTextBinder.isTextViewEmpty(surahInput) || LabelledTextBinder.isTextViewEmpty(grInput) || LabelledTextBinder.isTextViewEmpty(remarksInput)) {
            Toast.makeText(students, "Please fill all data correctly", Toast.LENGTH_LONG).show();
        } else {
            // Update the record in the background through the repository's DAO
            TasmeeRepository repository = students.viewModel.repository;
            // The update runs asynchronously, so the Snackbar and dismiss happen before it
            // completes.
            new TasmeeRepository.UpdateAsyncTask(repository.dao).execute(record);
            Snackbar.make(view, "Updated", Snackbar.LENGTH_LONG).show();
            students.dialog.dismiss();
        }
    }

    /**
     * Arguments must come in the order the field mapping in onClick expects; swapping two
     * EditTexts silently stores their text in each other's fields.
     */
    public UpdateStudentListener(AddStudents students, NewRecord record, EditText nameInput, EditText fatherInput, EditText addressInput, EditText contactInput, EditText ageInput, EditText phaseInput, EditText surahInput, EditText grInput, EditText remarksInput) {
        this.students = students;
        this.record = record;
        this.nameInput = nameInput;
        this.fatherInput = fatherInput;
        this.addressInput = addressInput;
        this.contactInput = contactInput;
        this.ageInput = ageInput;
        this.phaseInput = phaseInput;
        this.surahInput = surahInput;
        this.grInput = grInput;
        this.remarksInput = remarksInput;
    }
}
