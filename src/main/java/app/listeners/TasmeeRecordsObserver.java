/*
 * Rebuilds the AddTasmeeRecords student spinner from each new list of records it observes, showing
 * one full-name entry per record.
 */
package app.listeners;

import android.widget.ArrayAdapter;

import app.data.model.NewRecord;

import com.ixmebex.musajjal.Activities.AddTasmeeRecords;

import java.util.List;

import androidx.lifecycle.Observer;

public class TasmeeRecordsObserver implements Observer {

    private final AddTasmeeRecords activity;

    @Override
    public void onChanged(Object value) {
        // The raw Observer passes an Object; it must be a List of NewRecord, and a null value
        // would throw at size().
        List<NewRecord> tasmeeRecords = (List<NewRecord>) value;
        String[] items = new String[tasmeeRecords.size()];
        for (int i = 0; i < tasmeeRecords.size(); i++) {
            // Each entry joins studentName, studentFatherName and studentSurname with single spaces. Entries keep
            // list order, so spinner position i matches record i.
            items[i] = tasmeeRecords.get(i).studentName + " " + tasmeeRecords.get(i).studentFatherName + " "
                    + tasmeeRecords.get(i).studentSurname;
        }
        // A fresh adapter each time replaces the old one, so the spinner's selection resets to the
        // first name after every change.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity.getApplicationContext(),
                android.R.layout.simple_spinner_dropdown_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity.studentNameSpinner.setAdapter(adapter);
    }

    public TasmeeRecordsObserver(AddTasmeeRecords activity) {
        this.activity = activity;
    }
}
