/*
 * Screen for browsing daily records. An observed RecordsViewModel feeds a ViewRecordsAdapter, the
 * toolbar search rewrites the adapter's list in place, and a swipe asks for confirmation before
 * deleting through the view model. The static shareRecord and showEditRecordDialog take the
 * activity as a parameter rather than using this. The edit dialog stores itself and its opening
 * timestamp on this activity's public fields, where the listeners it is given can read them. The
 * options menu also offers settings, the PDF guide and sign-out.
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
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.StudentRecord;
import app.listeners.JadeedRecordSaveListener;
import app.listeners.JadeedTalPointsListener;
import app.listeners.JadeedTanPointsListener;
import app.listeners.SurahSpinnerListener;
import app.main.core.activities.BaseNavigationActivity;
import app.records.adapters.ViewRecordsAdapter;
import app.viewmodels.RecordsViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.BottomViewNavigationBehaviour;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;
import com.travijuu.numberpicker.library.NumberPicker;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lists the daily records (not the tasmee ones), newest first, with name search, swipe-to-delete
 * behind a confirmation dialog, plain-text sharing and an edit dialog for the Jadeed part.
 */
public class ViewRecords extends BaseNavigationActivity {

    public RecyclerView recyclerView;
    /**
     * Its items list is replaced by both the observer and the search, so it always holds what is
     * on screen, filtered or not.
     */
    public ViewRecordsAdapter adapter;
    public RecordsViewModel recordsViewModel;
    public LinearLayoutManager layoutManager;
    public BottomNavigationView bottomNavigation;
    /**
     * The latest edit dialog, replaced on each showEditRecordDialog call.
     */
    public AlertDialog dialog;
    /**
     * dateFormat, date and formattedDate are filled when the edit dialog opens, so the timestamp
     * is the opening time, not the save time.
     */
    public SimpleDateFormat dateFormat;
    public Date date;
    public String formattedDate;
    /**
     * Rounds the Jadeed points after every picker step, as in AddRecord.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));

    @Override
    public int getLayoutResId() {
        return R.layout.activity_view_records;
    }

    @Override
    public int getNavigationItemId() {
        return R.id.nav_viewRecords;
    }

    /**
     * Left empty because the base class already starts the chosen screen.
     */
    @Override
    public void onNavigationItemSelected(MenuItem item) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The base onCreate sets the layout, so every findViewById below depends on it running
        // first.
        super.onCreate(savedInstanceState);
        bottomNavigation = findViewById(R.id.navigation);
        // The cast holds only while the navigation view's parent is a CoordinatorLayout; the
        // behaviour is set on those layout params.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomNavigation.getLayoutParams();
        params.setBehavior(new BottomViewNavigationBehaviour());

        recyclerView = findViewById(R.id.viewRecords_recyclerView);
        layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the list that adapter changes never change its own size, which lets it skip
        // re-measuring.
        recyclerView.setHasFixedSize(true);

        adapter = new ViewRecordsAdapter();
        recyclerView.setAdapter(adapter);
        // Scoped to this activity, so the same view model and its LiveData survive rotation.
        recordsViewModel = new ViewModelProvider(this).get(RecordsViewModel.class);
        // Every change replaces the adapter's whole list, which drops an active search filter.
        recordsViewModel.records.observe(this, records -> {
            adapter.items = records;
            adapter.notifyDataSetChanged();
        });
        // The adapter's listener gets a holder of this activity for its row actions.
        adapter.listener = new ViewRecordsAdapterCallback(this);

        // no drag; swipe left or right
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Dragging is off, so moves are always refused.
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction) {
                final AlertDialog.Builder alert = new AlertDialog.Builder(ViewRecords.this);
                alert.setTitle("Delete Record");
                alert.setMessage("Do you want to delete this record ?");
                alert.setIcon(android.R.drawable.ic_dialog_alert);
                // With cancel off, the swiped row is redrawn only through Yes or No, and both call
                // notifyDataSetChanged to bring it back from its swiped-away state.
                alert.setCancelable(false);
                alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is read when Yes is tapped and indexes adapter.items.
                        // During a search that is the filtered list, so the deleted record is the
                        // one shown.
                        recordsViewModel.delete(adapter.items.get(viewHolder.getAdapterPosition()));
                        Toast.makeText(ViewRecords.this, "Record Deleted", Toast.LENGTH_SHORT).show();
                        // Redraws the swiped row now; the observer swaps in the new list once the
                        // queued delete reaches the table.
                        adapter.notifyDataSetChanged();
                    }
                });
                alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        alert.setCancelable(true);
                        Toast.makeText(ViewRecords.this, "Dismissed", Toast.LENGTH_SHORT).show();
                        // Puts the swiped row back in place, because the record stays.
                        adapter.notifyDataSetChanged();
                    }
                });
                alert.show();
            }
        }).attachToRecyclerView(recyclerView);
    }

    /**
     * Shares the record as text, laid out like the WhatsApp message of AddRecord.
     */
    public static void shareRecord(ViewRecords activity, StudentRecord record) {
        // Builds the message line by line, with underscore and asterisk pairs wrapping the date,
        // the name and the section titles. A null field is appended as the word null, so an empty
        // Jadeed section prints as "null     Surah:  null".
        StringBuilder str = new StringBuilder()
                .append("Date:  ").append("_").append(record.nrDate).append("_").append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("Name:  ").append("*").append(record.nrStudentName).append("*").append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("*Muraja'at*").append(System.lineSeparator())
                .append(record.murajaatJuz).append(System.lineSeparator())
                .append("*Juz Hali*").append(System.lineSeparator())
                .append(record.juzHaaliJuz).append(System.lineSeparator())
                .append("*Jadeed*").append(System.lineSeparator())
                .append(record.jadeedJuz).append("     Surah:  ").append(record.jadeedSurrah).append(System.lineSeparator())
                .append("Page: ").append(record.jadeedPage)
                .append("     Ayat:  ").append(record.toAyat)
                .append("    Gr: ").append(record.jadeedPoints).append(System.lineSeparator())
                .append("-------------------------").append(System.lineSeparator())
                .append("Remarks: ").append(record.remarks);

        // Any failure while starting the chooser is only printed to the log, and nothing is shown
        // to the user.
        Intent textIntent = new Intent(Intent.ACTION_SEND);
        try {
            textIntent.putExtra(Intent.EXTRA_TEXT, str.toString());
            textIntent.setType("text/plain");
            activity.startActivity(Intent.createChooser(textIntent, "Choose app to share record... "));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the Jadeed edit dialog for the record. Its pickers move the points by the Jadeed
     * amounts set in Settings, and its save button writes the Jadeed part back.
     */
    public static void showEditRecordDialog(ViewRecords activity, StudentRecord record) {
        // Recomputed on every opening, which overwrites the timestamp left by any earlier dialog.
        activity.dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        activity.date = new Date();
        activity.formattedDate = activity.dateFormat.format(activity.date);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
        // Inflated without a parent, so the root layout params from the XML are not applied.
        View v = activity.getLayoutInflater().inflate(R.layout.edit_jadeed_popup, null);
        MaterialSpinner juzSpinner = v.findViewById(R.id.edit_jadeed_juz);
        MaterialSpinner surahSpinner = v.findViewById(R.id.edit_jadeed_surrah);
        EditText pageInput = v.findViewById(R.id.edit_jadeed_page);
        // Page, ayat and remarks start from the record, but the spinners and the points view are
        // not prefilled here.
        pageInput.setText(record.jadeedPage);
        EditText ayatInput = v.findViewById(R.id.edit_jadeed_ayat);
        ayatInput.setText(record.toAyat);
        TextView pointsView = v.findViewById(R.id.edit_jadeed_points);
        NumberPicker tanPicker = v.findViewById(R.id.edit_jadeed_tan_picker);
        NumberPicker talPicker = v.findViewById(R.id.edit_jadeed_tal_picker);
        EditText remarksInput = v.findViewById(R.id.edit_jadeed_remarks);
        remarksInput.setText(record.remarks);
        Button saveButton = v.findViewById(R.id.edit_jadeed_save);

        // Juz choices are handled by SurahSpinnerListener, which also receives the surah spinner.
        juzSpinner.setOnItemSelectedListener(new SurahSpinnerListener(activity, surahSpinner));
        // Both pickers write into the same points view, one through each listener.
        tanPicker.setValueChangedListener(new JadeedTanPointsListener(activity, pointsView));
        talPicker.setValueChangedListener(new JadeedTalPointsListener(activity, pointsView));

        dialogBuilder.setView(v);
        // The built dialog is kept on the activity, replacing any previous one, before it is
        // shown.
        activity.dialog = dialogBuilder.create();
        activity.dialog.show();
        // The save listener receives the record and every input view, so it can read their values
        // at tap time rather than now.
        saveButton.setOnClickListener(new JadeedRecordSaveListener(activity, record, surahSpinner, juzSpinner, pageInput, ayatInput, pointsView, remarksInput));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem refreshItem = menu.findItem(R.id.refresh);
        MenuItem info = menu.findItem(R.id.info);
        // Refresh and info belong to menu_main but are hidden on this screen.
        refreshItem.setVisible(false);
        info.setVisible(false);
        invalidateOptionsMenu();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        // Without a SearchManager the search view still filters, only without searchable info.
        if (searchManager != null) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Clearing focus hides the keyboard, and returning false leaves the submit to the
                // SearchView's default handling.
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Case-insensitive match on the name, always from the full list.
                List<StudentRecord> filteredRecords = new ArrayList<>();
                LiveData<List<StudentRecord>> liveData = recordsViewModel.records;
                // Before the first load there is no value, and the adapter keeps its list
                // untouched.
                if (liveData.getValue() != null) {
                    for (StudentRecord s : liveData.getValue()) {
                        // An empty query matches every name, because every string contains "", so
                        // clearing the box restores the full list. For example, the query "AB"
                        // matches the name "xabx".
                        if (s.nrStudentName.toLowerCase().contains(newText.toLowerCase())) {
                            filteredRecords.add(s);
                        }
                    }
                    adapter.items = filteredRecords;
                    adapter.notifyDataSetChanged();
                }
                // Returning true tells the SearchView that the change was handled.
                return true;
            }
        });

        // Returns true so that the menu is displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            startActivity(new Intent(this, Settings.class));
            Toast.makeText(this, "Settings Menu Selected", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.guide) {
            startActivity(new Intent(this, PDfviewerActivity.class));
        } else if (id == R.id.signOut) {
            // Sign-out is asynchronous. Only its completion, run on the main thread, opens login
            // and closes this screen, whether or not the sign-out succeeded.
            AuthUI.getInstance()
                    .signOut(this)
                    .addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(@NonNull Task<Void> task) {
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            finish();
                        }
                    });
        }

        // Every id, handled or not, also goes to the base handling, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Holds the activity for the adapter's long-press dialog and its Share / Edit Jadeed buttons.
     */
    public static class ViewRecordsAdapterCallback implements ViewRecordsAdapter.ViewRecordsListener {

        /**
         * Fixed at construction; the adapter's listener acts on this activity.
         */
        public final ViewRecords viewRecords;

        public ViewRecordsAdapterCallback(ViewRecords viewRecords) {
            this.viewRecords = viewRecords;
        }
    }
}
