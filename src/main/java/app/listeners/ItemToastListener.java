/*
 * Spinner selection handler that shows a short toast of the chosen item's toString text followed
 * by " is selected", using the AddStudents activity as context.
 */
package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.ixmebex.musajjal.Activities.AddStudents;

public class ItemToastListener implements AdapterView.OnItemSelectedListener {

    private final AddStudents students;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String itemSelected = parent.getItemAtPosition(position).toString();
        Toast.makeText(students, itemSelected + " is selected", Toast.LENGTH_SHORT).show();
    }

    /**
     * No-op: losing the selection shows no message and changes nothing.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    public ItemToastListener(AddStudents students) {
        this.students = students;
    }
}
