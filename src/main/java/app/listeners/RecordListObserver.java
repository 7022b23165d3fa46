package app.listeners;

import android.widget.ArrayAdapter;

import app.data.model.NewRecord;

import com.ixmebex.musajjal.Activities.AddRecord;

import java.util.List;

import androidx.lifecycle.Observer;

/**
 * Rebuilds the student spinner every time the observed record list changes.
 */
public class RecordListObserver implements Observer {
    public final AddRecord addRecord;

    public RecordListObserver(AddRecord addRecord) {
        this.addRecord = addRecord;
    }

    @Override
    public void onChanged(Object o) {
        String[] spinnerList = new String[((List) o).size()];

        // the loop index lives in a field of the activity
        for (addRecord.studentIndex = 0; addRecord.studentIndex < ((List) o).size(); addRecord.studentIndex++) {
            // Each entry reads "studentName studentFatherName studentSurname" with single spaces. Entries keep list
            // order, so spinner position i corresponds to list element i.
            spinnerList[addRecord.studentIndex] = ((NewRecord) ((List) o).get(addRecord.studentIndex)).studentName + " " + ((NewRecord) ((List) o).get(addRecord.studentIndex)).studentFatherName + " " + ((NewRecord) ((List) o).get(addRecord.studentIndex)).studentSurname;
        }

        // The list must contain only NewRecord objects, or the casts above throw.
        ArrayAdapter<String> spAdapter = new ArrayAdapter<>(addRecord.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, spinnerList);
        spAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        addRecord.studentSpinner.setAdapter(spAdapter);
    }
}
