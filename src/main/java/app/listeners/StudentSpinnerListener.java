/*
 * Spinner selection listener for the AddAmmaStudents screen. It reads the selected item's text
 * without storing it, and it does nothing when the selection is cleared.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;

import com.ixmebex.musajjal.Activities.AddAmmaStudents;

public class StudentSpinnerListener implements AdapterView.OnItemSelectedListener {
    public StudentSpinnerListener(AddAmmaStudents activity) {

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
