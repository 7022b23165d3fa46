/*
 * Writes edited Jadeed fields back to an existing StudentRecord. Each click copies both spinner
 * selections, the two verse inputs, the points text and the notes into jadeedRecord, and dates it
 * with records.formattedDate. It then runs NewRecordRepository.UpdateTask on the view model's
 * repository dao, closes the activity's dialog and shows a short toast.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.data.model.StudentRecord;
import app.data.repository.NewRecordRepository;

import com.ixmebex.musajjal.Activities.ViewRecords;

import fr.ganfra.materialspinner.MaterialSpinner;

public class JadeedRecordSaveListener implements View.OnClickListener {
    public final ViewRecords records;
    public final StudentRecord jadeedRecord;
    public final MaterialSpinner surahSpinner;
    public final MaterialSpinner juzSpinner;
    public final EditText verseFromInput;
    public final EditText verseToInput;
    public final TextView resultView;
    public final EditText notesInput;

    public JadeedRecordSaveListener(ViewRecords records, StudentRecord jadeedRecord, MaterialSpinner surahSpinner, MaterialSpinner juzSpinner, EditText verseFromInput, EditText verseToInput, TextView resultView, EditText notesInput) {
        this.records = records;
        this.jadeedRecord = jadeedRecord;
        this.surahSpinner = surahSpinner;
        this.juzSpinner = juzSpinner;
        this.verseFromInput = verseFromInput;
        this.verseToInput = verseToInput;
        this.resultView = resultView;
        this.notesInput = notesInput;
    }

    @Override
    public void onClick(View view) {
        // Both spinners need a selection, because getSelectedItem() returns null otherwise and
        // toString() then throws before the update runs.
        jadeedRecord.jadeedSurrah = surahSpinner.getSelectedItem().toString();
        jadeedRecord.jadeedJuz = juzSpinner.getSelectedItem().toString();
        // No field is checked, so empty inputs are stored as empty strings; the from input goes to
        // jadeedPage and the to input to toAyat.
        jadeedRecord.jadeedPage = verseFromInput.getText().toString();
        jadeedRecord.toAyat = verseToInput.getText().toString();
        jadeedRecord.jadeedPoints = resultView.getText().toString();
        jadeedRecord.remarks = notesInput.getText().toString();
        jadeedRecord.nrDate = records.formattedDate;
        //Update Record
        NewRecordRepository repository = records.recordsViewModel.repository;
        new NewRecordRepository.UpdateTask(repository.dao).execute(jadeedRecord);
        records.dialog.dismiss();
        Toast.makeText(records, "Jadeed Record Updated", Toast.LENGTH_SHORT).show();
    }

}
