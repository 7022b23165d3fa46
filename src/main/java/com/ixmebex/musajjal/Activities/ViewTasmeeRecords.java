/*
 * Shows stored tasmee records in a list fed by the LiveData in RecordsViewModel, deletes a record
 * after a swipe and a Yes/No dialog, and filters the list by student name as the user types in the
 * toolbar search. The list shown is adapter.items. Both the LiveData observer and the search
 * filter replace that list wholesale, so a new emission from the database drops any active filter.
 * The menu also opens settings and the PDF guide, and signs out. shareRecord turns one record into
 * plain text and hands it to a share chooser.
 */
package com.ixmebex.musajjal.Activities;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.main.core.activities.BaseNavigationActivity;
import app.data.model.StudentRecord;
import app.records.adapters.TasmeeRecordsAdapter;
import app.viewmodels.RecordsViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.BottomViewNavigationBehaviour;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewTasmeeRecords extends BaseNavigationActivity {

    public RecyclerView tasmeeRecyclerView;
    /**
     * Swipe deletion takes its record from adapter.items by position, so the record deleted is the
     * one at that row in whichever list is showing, filtered or full.
     */
    public TasmeeRecordsAdapter adapter;
    public RecordsViewModel viewModel;
    public LinearLayoutManager layoutManager;
    public BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bottomNavigation = findViewById((R.id.navigation));
        // The cast needs the navigation view's parent to be a CoordinatorLayout, otherwise it
        // throws ClassCastException. Attaching the behaviour makes the bar slide away as the list
        // scrolls.
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams();
        layoutParams.setBehavior(new BottomViewNavigationBehaviour());

        tasmeeRecyclerView = findViewById(R.id.tasmee_recyclerView);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        tasmeeRecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change the size of the RecyclerView
        // itself, so it can skip relayout of itself on updates.
        tasmeeRecyclerView.setHasFixedSize(true);

        adapter = new TasmeeRecordsAdapter();
        tasmeeRecyclerView.setAdapter(adapter);
        viewModel = new ViewModelProvider(ViewTasmeeRecords.this).get(RecordsViewModel.class);
        // The observer is bound to this activity's lifecycle. Each emission swaps in the whole
        // list and redraws every row.
        viewModel.allRecords.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                List<StudentRecord> studentRecords = (List<StudentRecord>) o;
                adapter.items = studentRecords;
                adapter.notifyDataSetChanged();
            }
        });
        // The listener keeps a reference back to this activity.
        adapter.listener = new ItemClickListener(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(
                // swipe left (4) or right (8)
                new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
                    @Override
                    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                        // A new dialog is built for each swipe. It cannot be cancelled, so the
                        // user must pick Yes or No.
                        AlertDialog.Builder alert = new AlertDialog.Builder(ViewTasmeeRecords.this);

                        alert.setTitle("Delete Tasmee Record");
                        alert.setMessage("Do you want to delete this record ?");
                        alert.setIcon(android.R.drawable.ic_dialog_alert);
                        alert.setCancelable(false);

                        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The position is read when Yes is pressed. The row leaves the
                                // list only when the deletion makes allRecords emit again.
                                viewModel.delete(adapter.items.get(viewHolder.getAdapterPosition()));
                                Toast.makeText(ViewTasmeeRecords.this, "Record Deleted", Toast.LENGTH_SHORT).show();
                                adapter.notifyDataSetChanged();

                            }
                        });

                        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                alert.setCancelable(true);

                                Toast.makeText(ViewTasmeeRecords.this, "Dismissed", Toast.LENGTH_SHORT).show();
                                // The swipe moves the row out of view without changing the data,
                                // so rebinding every row brings the row back when the user
                                // declines.
                                adapter.notifyDataSetChanged();

                            }
                        }).show();
                    }

                    @Override
                    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                        return false;
                    }
                });
        itemTouchHelper.attachToRecyclerView(tasmeeRecyclerView);
    }

    /**
     * Name and tasmeeRecords must be non-null, because trim and field access throw on null. A null
     * date or remarks is concatenated as the text "null".
     */
    public static void shareRecord(ViewTasmeeRecords activity, StudentRecord record) {
        String name = record.nrStudentName.trim();
        String date = record.nrDate;
        String amma = record.tasmeeRecords.surahName;
        String remarks = record.remarks;

        // The name is trimmed. The date is wrapped in underscores, and the name and heading in
        // asterisks. Dashed rules separate the date, the name, the surah block and the remarks,
        // with one system line separator after each part.
        StringBuilder str = new StringBuilder()
                .append("Date:  " + "_" + date + "_").append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("Name:  " + "*" + name + "*").append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("*Tasmee Record*").append(System.lineSeparator()).append(System.lineSeparator())
                .append(amma).append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("Remarks:  " + remarks);

        Intent textIntent = new Intent(Intent.ACTION_SEND);
        // Any failure while starting the chooser only prints a stack trace, so the user sees
        // nothing if sharing fails.
        try {
            textIntent.putExtra(Intent.EXTRA_TEXT, str.toString());
            textIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(textIntent, "Choose app to share record... "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutResId() {
        // Supplies this screen's layout to the base navigation activity.
        return R.layout.view_tasmee_records;
    }

    @Override
    public void onNavigationItemSelected(MenuItem item) {

    }

    @Override
    public int getNavigationItemId() {
        // Identifies which bottom-navigation item belongs to this screen.
        return R.id.nav_viewTasmee;
    }

    /**
     * Implements TasmeeRecordsAdapter.TasmeeRecordsListener and keeps the activity reference the
     * adapter's listener needs.
     */
    public static class ItemClickListener implements TasmeeRecordsAdapter.TasmeeRecordsListener {

        public final ViewTasmeeRecords records;

        public ItemClickListener(ViewTasmeeRecords records) {
            this.records = records;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem refreshItem = menu.findItem(R.id.refresh);
        MenuItem info = menu.findItem(R.id.info);
        // The shared menu resource is reused here, with its refresh and info items hidden on this
        // screen.
        refreshItem.setVisible(false);
        info.setVisible(false);
        invalidateOptionsMenu();

        SearchManager searchManager = (SearchManager) this.getSystemService(Context.SEARCH_SERVICE);
        MenuItem searchItem = menu.findItem(R.id.search);
        final SearchView searchView = (SearchView) searchItem.getActionView();
        // The searchable configuration is attached only when the search service is available.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(this.getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus hides the keyboard. Returning false lets SearchView carry out its
                // default submit action.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                 // The list is filtered on every keystroke. Returning true marks the change as
                 // handled.
                 filter(newText);
                 return true;
            }

            // Matching is a case-insensitive substring test on nrStudentName against the current
            // LiveData value. For example, the query "AB" matches the name "xaby". Empty text
            // matches every record and so restores the full list. When the LiveData value is null,
            // nothing changes.
            private void filter(String text) {
                //new array list that will hold the filtered data
                List<StudentRecord> filterdNames = new ArrayList<>();
                LiveData<List<StudentRecord>> liveData = viewModel.allRecords;
                //looping through existing elements
                if (liveData.getValue() != null) {
                    for (StudentRecord s : liveData.getValue()) {
                        //if the existing elements contains the search input
                        if (s.nrStudentName.toLowerCase().contains(text.toLowerCase())) {

                            //adding the element to filtered list
                            filterdNames.add(s);
                        }
                    }
                    //passing the filtered list to the adapter and refreshing it
                    adapter.items = filterdNames;
                    adapter.notifyDataSetChanged();
                }
            }
        });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.action_settings) {
            Intent intent = new Intent(this, Settings.class);
            startActivity(intent);
        } else if(id == R.id.guide) {
            Intent intent = new Intent(this, PDfviewerActivity.class);
            startActivity(intent);
        } else if (id == R.id.signOut) {
            // Sign-out completes on the main thread. It then opens LoginActivity and finishes this
            // screen whether or not the task succeeded.
            AuthUI.getInstance().signOut(this).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                    startActivity(i);
                    finish();
                }
            });
        }

        // Every item, handled or not, is also passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }
}
