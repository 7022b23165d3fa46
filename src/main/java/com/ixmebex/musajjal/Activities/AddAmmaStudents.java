/*
 * Shows a list of students in a RecyclerView, fed by the allStudents LiveData of the AppDatabase
 * view model, and lets the user add, edit, delete and search them. The floating button opens an
 * add dialog. Its views go into public fields, and the activity is handed to
 * SaveAmmaStudentListener and StudentSpinnerListener. showEditDialog fills an edit dialog from one
 * AmmaStudent and passes the record and its fields to AddStudentSaveListener. Swiping a row asks
 * for confirmation, then deletes through StudentRepository.DeleteAsyncTask. Search filters the
 * current LiveData value into adapter.items until the observer overwrites it. The menu opens
 * settings or a PDF guide, or signs out and returns to LoginActivity.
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

import app.listeners.SaveAmmaStudentListener;
import app.listeners.AddStudentSaveListener;
import app.listeners.StudentSpinnerListener;
import app.data.model.AmmaStudent;
import app.data.repository.StudentRepository;
import app.records.adapters.AmmaAdapter;
import app.viewmodels.AppDatabase;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AddAmmaStudents extends AppCompatActivity {
    /**
     * Points to the save button of whichever dialog was opened last. Both the add dialog and
     * showEditDialog overwrite it, so an earlier dialog's button is no longer reachable through
     * this field.
     */
    public Button saveButton;
    public AppDatabase viewModel;
    public AlertDialog.Builder dialogBuilder;
    /**
     * Reassigned each time an add or edit dialog is created, so it only ever refers to the most
     * recent one.
     */
    public AlertDialog dialog;
    /**
     * dateFormat, formattedDate and date are set only by showEditDialog, never by the add dialog.
     * Until an edit dialog has been opened they stay null.
     */
    public SimpleDateFormat dateFormat;
    public String formattedDate;
    public Date date;
    /**
     * These add-dialog views are rebound on every press of the floating button. They are null
     * until the first press.
     */
    public EditText studentName, fatherName, surname, its, mobile, ayat;
    public MaterialSpinner surahSpinner;
    public FloatingActionButton fabButton;
    public MaterialSpinner classSpinner;
    public RecyclerView recyclerView;
    public AmmaAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Fills each EditText of a fresh edit dialog from the record, shows the dialog, and then binds
     * the save button. The timestamp in formattedDate is taken when the dialog opens, not when
     * save is pressed.
     */
    public static void showEditDialog(AddAmmaStudents edit_juz_amma_activity, AmmaStudent record){
        // hh with the a marker gives a 12-hour clock. A time of 15:05 is formatted as 03:05
        // followed by the locale's PM marker.
        edit_juz_amma_activity.dateFormat = new SimpleDateFormat("dd.MM.yyyy hh:mm a", Locale.getDefault());
        edit_juz_amma_activity.date = new Date();
        edit_juz_amma_activity.formattedDate = edit_juz_amma_activity.dateFormat.format(edit_juz_amma_activity.date);
        edit_juz_amma_activity.dialogBuilder = new AlertDialog.Builder(edit_juz_amma_activity);
        View v = edit_juz_amma_activity.getLayoutInflater().inflate(R.layout.edit_juz_amma_popup, null);
        EditText editStudentName = v.findViewById(R.id.edit_amma_st_name);
        editStudentName.setText(record.studentName);
        EditText editFatherName = v.findViewById(R.id.edit_amma_father);
        editFatherName.setText(record.studentFatherName);
        EditText editSurname = v.findViewById(R.id.edit_amma_surname);
        editSurname.setText(record.studentSurname);
        EditText editClass = v.findViewById(R.id.edit_amma_class);
        editClass.setText(record.studentClass);
        EditText editITS = v.findViewById(R.id.edit_amma_its);
        editITS.setText(record.studentITS);
        EditText editMobile = v.findViewById(R.id.edit_amma_mobile);
        editMobile.setText(record.mobileNumber);
        EditText editSurNo = v.findViewById(R.id.edit_amma_sur);
        // record.juzInfo must be non-null here.
        editSurNo.setText(record.juzInfo.currentSurrah);
        EditText editAyatNo = v.findViewById(R.id.edit_amma_ayat);
        editAyatNo.setText(record.juzInfo.currentAyat);
        // Stored on the activity, which replaces any save button reference left by an earlier
        // dialog.
        edit_juz_amma_activity.saveButton = v.findViewById(R.id.edit_amma_save_btn);
        edit_juz_amma_activity.dialogBuilder.setView(v);
        edit_juz_amma_activity.dialog = edit_juz_amma_activity.dialogBuilder.create();
        edit_juz_amma_activity.dialog.show();
        // The listener receives the original record together with all eight edit fields. What it
        // does with the edited text is decided inside that listener.
        edit_juz_amma_activity.saveButton.setOnClickListener(new AddStudentSaveListener(edit_juz_amma_activity, record, editStudentName, editFatherName,
                editSurname, editClass, editITS, editMobile, editSurNo, editAyatNo));
    }

    /**
     * Hands the activity to AmmaAdapter, which opens showEditDialog on a long press.
     */
    public static class AddAmmaStudentsHandler implements AmmaAdapter.AmmaListener {
        /**
         * Set once from onCreate and never reassigned, so the adapter's handler always carries the
         * same activity instance.
         */
        public final AddAmmaStudents activity;

        public AddAmmaStudentsHandler(AddAmmaStudents activity) {
            this.activity = activity;
        }
    }

    /**
     * Sets up the screen in order: the add-button handler, the list with its layout manager and
     * adapter, the observer that feeds the adapter, swipe-to-delete, and last the adapter's
     * listener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_amma_students);
        fabButton = findViewById(R.id.amma_fabButton);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder and a new inflated view are made on every press, so text typed
                // into an earlier add dialog is not carried over.
                dialogBuilder = new AlertDialog.Builder(AddAmmaStudents.this);
                View _view = getLayoutInflater().inflate(R.layout.add_juz_amma_popup, null);
                studentName = _view.findViewById(R.id.amma_student_name);
                // Each text field is forced to 14sp, overriding the size set in the layout. The
                // spinners keep their layout size.
                studentName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                fatherName = _view.findViewById(R.id.amma_father_name);
                fatherName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                surname = _view.findViewById(R.id.amma_surname);
                surname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                classSpinner = _view.findViewById(R.id.amma_student_class);
                its = _view.findViewById(R.id.amma_its);
                its.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                mobile = _view.findViewById(R.id.amma_mobile);
                mobile.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                surahSpinner = _view.findViewById(R.id.amma_surrah);
                ayat = _view.findViewById(R.id.amma_ayat);
                ayat.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                saveButton = _view.findViewById(R.id.amma_save_button);

                dialogBuilder.setView(_view);
                dialog = dialogBuilder.create();
                dialog.show();
                // Both listeners are attached after show() and receive only the activity. Every
                // view they need must therefore already sit in the public fields assigned above.
                surahSpinner.setOnItemSelectedListener(new StudentSpinnerListener(AddAmmaStudents.this));
                saveButton.setOnClickListener((new SaveAmmaStudentListener(AddAmmaStudents.this)));
            }
        });

        recyclerView = findViewById(R.id.amma_recyclerView);

        // vertical, not reversed
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        // Tells RecyclerView that changes to the items do not change the size of the RecyclerView
        // itself, so it can skip relaying out the view.
        recyclerView.setHasFixedSize(true);

        adapter = new AmmaAdapter();
        recyclerView.setAdapter(adapter);

        // A provider scoped to this activity returns the same AppDatabase instance after a
        // configuration change, so the observed list survives a rotation.
        viewModel = new ViewModelProvider(this).get(AppDatabase.class);
        // Because this is a raw Observer, the value arrives as Object and is cast below. With the
        // activity as the lifecycle owner, delivery stops once the activity is destroyed.
        viewModel.allStudents.observe(this, new Observer() {
            @Override
            public void onChanged(Object changed) {
                // Every change replaces adapter.items with the full list, which drops any
                // search filter that was applied.
                List<AmmaStudent> AmmaStudents = (List<AmmaStudent>) changed;
                adapter.items = AmmaStudents;
                adapter.notifyDataSetChanged();
            }
        });

        // no drag; swipe left or right
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            // Returning false rejects every move. The zero drag flags already prevent dragging
            // from starting.
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            // The swiped row stays off to the side while the dialog is open. Since the dialog
            // cannot be cancelled, the user must press either Yes or No.
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AddAmmaStudents.this);
                builder.setTitle(R.string.deleteMessage);
                builder.setMessage(R.string.deleteStudent);
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is read when Yes is pressed. It indexes adapter.items as
                        // they are at that moment, which may be the filtered search list rather
                        // than the full one.
                        AmmaStudent student = adapter.items.get(viewHolder.getAdapterPosition());
                        StudentRepository repository = viewModel.repository;
                        // adapter.items is not edited here. The list on screen changes only
                        // when allStudents delivers a new value.
                        new StudentRepository.DeleteAsyncTask(repository.dao).execute(new AmmaStudent[]{student});
                        // The toast appears as soon as the delete is queued, before the background
                        // task has finished.
                        Toast.makeText(getApplicationContext(), "Student Deleted", Toast.LENGTH_SHORT).show();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Toast.makeText(getApplicationContext(), "Dismissed", Toast.LENGTH_SHORT).show();
                        // Calling setCancelable on the builder after show() only affects dialogs
                        // built from it later, not the one already on screen.
                        builder.setCancelable(true);
                        // Rebinding every row brings the swiped row back into its normal position.
                        adapter.notifyDataSetChanged();
                    }
                });
                builder.show();
            }
        }).attachToRecyclerView(recyclerView);
        // Gives the adapter the handler that carries this activity. This is the last step of
        // onCreate.
        adapter.listener = new AddAmmaStudentsHandler(this);

    }

    /**
     * Hides the refresh and info items of the shared menu and connects the search view so that it
     * filters the list. Returns true so the menu is shown.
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
        // Requires menu_main to contain a search item whose action view is this SearchView.
        // Otherwise the cast or the call fails here.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Searchable info is attached only when the system search service is available. The text
        // filter below works either way.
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
                ArrayList<AmmaStudent> searchContact = new ArrayList<AmmaStudent>();
                // Filtering always starts from the full LiveData value, not from adapter.items, so
                // deleting characters widens the results again. For example, typing ali keeps a
                // student whose surname is Bali or whose class is ALI-2. An empty query keeps
                // everyone, because every string contains the empty string.
                LiveData<List<AmmaStudent>> tempPersonList = viewModel.allStudents;

                // If the LiveData holds no value yet, the adapter is left unchanged.
                if (tempPersonList.getValue() != null) {
                    for (AmmaStudent p : tempPersonList.getValue()) {
                        // studentName, studentFatherName, studentSurname and studentClass must all be
                        // non-null. studentITS and mobileNumber are not searched.
                        if(p.studentName.toLowerCase().contains(newText) || p.studentFatherName.toLowerCase().contains(newText) ||
                                p.studentSurname.toLowerCase().contains(newText) || p.studentClass.toLowerCase().contains(newText)){
                            searchContact.add(p);
                        }
                    }

                    adapter.items = searchContact;
                    adapter.notifyDataSetChanged();
                }

                // Returns true to mark the text change as handled by this listener.
                return true;
            }
        };
        searchView.setOnQueryTextListener(listener);
        return true;

    }

    /**
     * Settings and guide each start an activity. Sign out finishes this activity only once the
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
            case R.id.signOut:
                // This is the last case, so its missing break lets nothing else run.
                AuthUI.getInstance()
                        .signOut(this)
                        .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                startActivity(new Intent(getApplicationContext(),LoginActivity.class));
                                AddAmmaStudents.this.finish();
                            }
                        });
        }

        // The superclass result is returned for every item, including the three handled above.
        return super.onOptionsItemSelected(item);
    }

}
