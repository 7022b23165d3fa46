/*
 * Lists students in a RecyclerView fed by StudentViewModel's allStudents LiveData, and sends the
 * user to LoginActivity when no Firebase user is signed in. The floating button opens an add
 * dialog. Its views go into public fields, and the activity is handed to SaveStudentListener,
 * JuzSpinnerListener and ItemToastListener. showEditDialog fills an edit dialog from one NewRecord
 * and passes the record and its fields to UpdateStudentListener. Swiping a row confirms and then
 * deletes through TasmeeRepository.DeleteAsyncTask. Search filters the current LiveData value into
 * adapter.items until the observer next overwrites it, and the menu opens settings or the guide,
 * or signs out.
 */
package com.ixmebex.musajjal.Activities;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.JuzSpinnerListener;
import app.listeners.ItemToastListener;
import app.listeners.SaveStudentListener;
import app.listeners.UpdateStudentListener;
import app.data.model.NewRecord;
import app.data.repository.TasmeeRepository;
import app.records.adapters.StudentsAdapter;
import app.viewmodels.StudentViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddStudents extends AppCompatActivity {
    /**
     * Refers to the save button of the dialog opened last. Both the add dialog and showEditDialog
     * overwrite it.
     */
    public Button saveButton;
    public StudentViewModel viewModel;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Reassigned whenever an add or edit dialog is created, so only the latest dialog is reachable
     * through this field.
     */
    public AlertDialog dialog;

    public SimpleDateFormat dateFormat;
    /**
     * dateFormat, formattedDate and date are set only by showEditDialog. They stay null until an
     * edit dialog has been opened.
     */
    public String formattedDate;
    public Date date;
    public FloatingActionButton fabButton;
    /**
     * Read once in onCreate to check whether a user is signed in.
     */
    public FirebaseAuth auth;
    /**
     * These add-dialog views and the spinners below are rebound on every press of the floating
     * button. They are null until the first press.
     */
    public EditText studentName, fatherName, surname, its, mobile;
    public MaterialSpinner juzSpinner, surahSpinner;
    public EditText ayat;
    public MaterialSpinner classSpinner;
    public RecyclerView recyclerView;
    public StudentsAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Fills an edit dialog from one record, including its current juz, shows it, and binds the
     * save button to UpdateStudentListener. The timestamp is taken when the dialog opens.
     */
    public static void showEditDialog(AddStudents context, NewRecord record){
        // HH gives a 24-hour clock with no AM/PM marker, so 3:05 in the afternoon is formatted as
        // 15:05. This differs from the 12-hour pattern in AddAmmaStudents.
        context.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        context.date = new Date();
        context.formattedDate = context.dateFormat.format(context.date);
        context.dialogBuilder = new AlertDialog.Builder(context);
        View v = context.getLayoutInflater().inflate(R.layout.edit_student_popup, null);
        EditText e_studentName = v.findViewById(R.id.edit_student_name);
        e_studentName.setText(record.studentName);
        EditText fatherName = v.findViewById(R.id.edit_father_name);
        fatherName.setText(record.studentFatherName);
        EditText surnaName = v.findViewById(R.id.edit_surname);
        surnaName.setText(record.studentSurname);
        EditText studentClass = v.findViewById(R.id.edit_class);
        studentClass.setText(record.studentClass);
        EditText studentitsNo = v.findViewById(R.id.edit_its);
        studentitsNo.setText(record.studentITS);
        EditText studentMobile = v.findViewById(R.id.edit_mobile);
        studentMobile.setText(record.mobileNumber);
        EditText juzNo = v.findViewById(R.id.edit_current_juz);
        // record.juzInfo must be non-null here.
        juzNo.setText(record.juzInfo.currentJuz);
        EditText surNo = v.findViewById(R.id.edit_current_surrah);
        surNo.setText(record.juzInfo.currentSurrah);
        EditText ayatNo = v.findViewById(R.id.edit_current_ayat);
        ayatNo.setText(record.juzInfo.currentAyat);
        // Stored on the activity, which replaces any save button reference left by an earlier
        // dialog.
        context.saveButton = v.findViewById(R.id.edit_save_button);
        context.dialogBuilder.setView(v);
        context.dialog = context.dialogBuilder.create();
        context.dialog.show();
        // The listener gets the original record and all nine edit fields. How the edits are
        // applied is decided inside that listener.
        context.saveButton.setOnClickListener(new UpdateStudentListener(context, record, e_studentName, fatherName, surnaName, studentClass,
                studentitsNo, studentMobile, juzNo, surNo, ayatNo));

    }

    /**
     * Checks sign-in first, then sets up the add button, the list, the observer, swipe-to-delete
     * and the adapter's listener, in that order.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_students);

        auth =  FirebaseAuth.getInstance();
        // When this check holds, LoginActivity is started and this activity finishes, though the
        // rest of onCreate still runs.
        if(auth.getCurrentUser() == null){
            startActivity(new Intent(this, LoginActivity.class));
            // finish() only asks for the activity to close once this callback has returned.
            finish();

        }

        fabButton = findViewById(R.id.student_fab_button);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder and a new inflated view on every press, so nothing typed in an
                // earlier add dialog carries over.
                dialogBuilder = new AlertDialog.Builder(AddStudents.this);
                View _view = getLayoutInflater().inflate(R.layout.addstudent_popup, null);
                studentName = _view.findViewById(R.id.enter_student_name);
                // Each text field is forced to 14sp, overriding its layout size. The spinners keep
                // the size from the layout.
                studentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                fatherName = _view.findViewById(R.id.enter_father_name);
                fatherName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                surname = _view.findViewById(R.id.enter_surname);
                surname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                classSpinner = _view.findViewById(R.id.spinner_student_class);
                its = _view.findViewById(R.id.enter_its);
                its.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mobile = _view.findViewById(R.id.enter_mobile);
                mobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                // Both spinners are assigned before show() and before any listener is attached, so
                // the fields are set before a selection can be delivered.
                juzSpinner = _view.findViewById(R.id.spinner_juz);
                surahSpinner = _view.findViewById(R.id.spinner_surrah);
                ayat = _view.findViewById(R.id.enter_ayat);
                ayat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                saveButton = _view.findViewById(R.id.popup_save_button);

                dialogBuilder.setView(_view);
                dialog = dialogBuilder.create();
                dialog.show();
                // The listeners receive only the activity, so the views they need must already be
                // stored in the public fields above.
                juzSpinner.setOnItemSelectedListener(new JuzSpinnerListener(AddStudents.this));
                surahSpinner.setOnItemSelectedListener(new ItemToastListener(AddStudents.this));

                saveButton.setOnClickListener((new SaveStudentListener(AddStudents.this)));
            }
        });

        recyclerView = findViewById(R.id.recycler_view);

        // vertical, not reversed
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that item changes do not change the size of the RecyclerView itself,
        // so it can skip relaying out the view.
        recyclerView.setHasFixedSize(true);

        adapter = new StudentsAdapter();
        recyclerView.setAdapter(adapter);

        // A provider scoped to this activity returns the same StudentViewModel after a
        // configuration change, so the list survives a rotation.
        viewModel = new ViewModelProvider(this).get(StudentViewModel.class);
        // A raw Observer receives Object, hence the cast below. With the activity as owner,
        // delivery stops once it is destroyed.
        viewModel.allStudents.observe(this, new Observer() {
            @Override
            public void onChanged(Object changed) {
                // Every change replaces adapter.items with the full list, which drops any
                // search filter that was applied.
                List<NewRecord> newRecords = (List<NewRecord>) changed;
                adapter.items = newRecords;
                adapter.notifyDataSetChanged();
            }
        });

        // no drag; swipe left or right
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Returning false rejects every move. The zero drag flags already stop dragging from
            // starting.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddStudents.this);
                builder.setTitle(R.string.deleteMessage);
                builder.setMessage(R.string.deleteStudent);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is read when Yes is pressed. It indexes adapter.items at
                        // that moment, which may be the filtered search list.
                        NewRecord record = adapter.items.get(viewHolder.getAdapterPosition());
                        TasmeeRepository repository = viewModel.repository;
                        // adapter.items is not edited here. The list on screen changes only
                        // when allStudents delivers a new value.
                        new TasmeeRepository.DeleteAsyncTask(repository.dao).execute(new NewRecord[]{record});
                        // The toast is shown as soon as the delete is queued, before the
                        // background task has finished.
                        Toast.makeText(getApplicationContext(), "Student Deleted", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getApplicationContext(), "Dismissed", Toast.LENGTH_SHORT).show();
                        // Calling setCancelable on the builder after show() only affects dialogs
                        // built from it later, not the one on screen.
                        builder.setCancelable(true);
                        // Rebinding every row puts the swiped row back in place.
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.show();
            }
        }).attachToRecyclerView(recyclerView);
        // Gives the adapter the handler that carries this activity. This is the final step of
        // onCreate.
        adapter.listener = new AddStudentsHandler(this);

    }

    /**
     * Adds nothing to the default back handling, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Hides the refresh and info items of the shared menu and wires the search view to filter the
     * list. Returns true so the menu is shown.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        MenuItem menuItem = menu.findItem(R.id.refresh);
        MenuItem menuitem2 = menu.findItem(R.id.info);
        menuItem.setVisible(false);
        menuitem2.setVisible(false);
        invalidateOptionsMenu();

        SearchManager manager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Requires menu_main to have a search item whose action view is this SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Searchable info is set only when the search service exists. The text filter works either
        // way.
        if (null != manager)
            searchView.setSearchableInfo(manager.getSearchableInfo(getComponentName()));

        SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                //Clear focus of search view

                searchView.clearFocus();
                // Returning false lets the SearchView go on with its default submit action after
                // the focus is cleared.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                //Keep the students whose name, father's name, surname or class contains the query.

                newText = newText.toLowerCase();
                ArrayList<NewRecord> searchContact = new ArrayList<>();
                // Filtering always starts from the full LiveData value, so removing characters
                // widens the results again. For example, a query of 5 keeps a student whose class
                // contains 5, and an empty query keeps everyone.
                LiveData<List<NewRecord>> tempPersonList = viewModel.allStudents;

                // If no value has arrived yet, the adapter keeps whatever it shows.
                if (tempPersonList.getValue() != null) {
                    for (NewRecord p : tempPersonList.getValue()) {
                        // studentName, studentFatherName, studentSurname and studentClass must all
                        // be non-null. studentITS and mobileNumber are not searched.
                        if(p.studentName.toLowerCase().contains(newText) || p.studentFatherName.toLowerCase().contains(newText) ||
                                p.studentSurname.toLowerCase().contains(newText) || p.studentClass.toLowerCase().contains(newText)){
                            searchContact.add(p);
                        }
                    }

                    adapter.items = searchContact;
                    adapter.notifyDataSetChanged();
                }

                // Returns true to mark the text change as handled here.
                return true;
            }
        };
        searchView.setOnQueryTextListener(listener);
        return true;

    }

    /**
     * Settings and guide each start an activity. Sign out finishes this activity only after the
     * sign-out task completes, with the callback on the main thread.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_settings:
                startActivity(new Intent(this, Settings.class));
                Toast.makeText(this, "Settings Menu Selected", Toast.LENGTH_SHORT).show();
                break;
            case R.id.guide:
                startActivity(new Intent(this, PDfviewerActivity.class));
                break;
            // This is the final case, so its missing break lets nothing else run.
            case R.id.signOut:
                AuthUI.getInstance()
                        .signOut(this)
                        .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                                AddStudents.this.finish();
                            }
                        });
        }

        // The superclass decides the return value for every item, including the handled ones.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the activity for the adapter's long press, which opens showEditDialog.
     */
    public static class AddStudentsHandler implements StudentsAdapter.StudentsListener {

        /**
         * Set once through the constructor from onCreate and never reassigned.
         */
        public final AddStudents activity;

        public AddStudentsHandler(AddStudents activity) {
            this.activity = activity;
        }
    }
}
