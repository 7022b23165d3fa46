/*
 * Fragment that lists Juz Amma records in a RecyclerView. The user can narrow the list by name
 * from the toolbar search, delete a record after a swipe and confirmation, and sign out or open
 * the guide from the menu. Records flow from AmmaRecordsViewModel.allRecords into adapter.items.
 * Both the observer and filterRecords replace that same field, so whichever ran last decides what
 * is shown. filterRecords needs viewModel and adapter, so onViewCreated must have run before any
 * search text arrives.
 */
package app.listeners.fragment;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.data.model.AmmaRecord;
import app.data.repository.JuzAmmaRepository;
import app.records.adapters.AmmaRecordAdapter;
import app.viewmodel.AmmaRecordsViewModel;

import com.firebase.ui.auth.AuthUI;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.ixmebex.musajjal.Activities.LoginActivity;
import com.ixmebex.musajjal.R;
import com.ixmebex.musajjal.Utils.PDfviewerActivity;

import java.util.ArrayList;
import java.util.List;

public class ViewAmmaRecordsFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Set in onViewCreated and null before that.
     */
    public AmmaRecordsViewModel viewModel;
    /**
     * Its items list is replaced, never edited in place, by both the observer and filterRecords.
     */
    public AmmaRecordAdapter adapter;
    public LinearLayoutManager layoutManager;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu ( true );

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_view_amma_records, container, false);

        return root;
    }

    /**
     * Keeps the records whose name contains s, ignoring case. An empty s matches every record.
     * When allRecords yields null, the adapter is left as it was.
     */
    public static void filterRecords(ViewAmmaRecordsFragment fragment, String s) {
        // A new list is built on each call, so the view model's list is never changed.
        List<AmmaRecord> filteredRecords = new ArrayList<>();

        // Filtering starts from the full list in the view model, not from the adapter's current
        // list, so shortening the query widens the results again.
        List<AmmaRecord> studentRecordList = fragment.viewModel.allRecords.getValue ();

        if (studentRecordList != null) {
            for (AmmaRecord record : studentRecordList) {
                // Both sides are lowercased in the default locale, so the query "LI" matches
                // "Ali".
                if (record.JAstudentName.toLowerCase ().contains (s.toLowerCase ())) {
                    filteredRecords.add (record);
                }
            }
            // The filtered list stays shown until the next emission from allRecords overwrites it.
            fragment.adapter.items = filteredRecords;
            fragment.adapter.notifyDataSetChanged ();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Item ids other than signOut and guide are left to the superclass.
        switch (item.getItemId ()){
            case R.id.signOut: {
                // Sign-out runs asynchronously. This listener runs on the main thread once the
                // task completes, whether it succeeded or failed, then opens LoginActivity and
                // finishes the host.
                AuthUI.getInstance().signOut(requireActivity()).addOnCompleteListener(TaskExecutors.MAIN_THREAD, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        ViewAmmaRecordsFragment.this.startActivity(new Intent(ViewAmmaRecordsFragment.this.getContext(), LoginActivity.class));
                        ViewAmmaRecordsFragment.this.requireActivity().finish();
                    }
                });
                break;
            }
            case R.id.guide: {
                startActivity(new Intent(getContext(), PDfviewerActivity.class));
                break;
            }
        }
        // The superclass result, false by default for Fragment, is returned even for handled
        // items, so the click is still offered to other handlers.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated (view, savedInstanceState);

        this.recyclerView = view.findViewById ( R.id.viewAmma_recyclerView );

        // Lays the rows out as a single vertical list.
        this.layoutManager = new LinearLayoutManager ( getContext () );
        this.recyclerView.setLayoutManager ( this.layoutManager );
        this.recyclerView.hasFixedSize ();

        this.adapter = new AmmaRecordAdapter ();
        this.recyclerView.setAdapter ( this.adapter );

        // The view model is scoped to this fragment, so it outlives the fragment's view and
        // survives configuration changes.
        this.viewModel = new ViewModelProvider (this).get (AmmaRecordsViewModel.class);
        // Observing with the view's lifecycle stops delivery once the view is destroyed and avoids
        // stacking observers when the view is recreated.
        this.viewModel.allRecords.observe (getViewLifecycleOwner (), new Observer <List<AmmaRecord>> () {
            @Override
            public void onChanged(final List<AmmaRecord> studentRecords) {
                // Each emitted list replaces adapter.items, including any filtered list set by
                // filterRecords.
                ViewAmmaRecordsFragment.this.adapter.items = studentRecords;
                ViewAmmaRecordsFragment.this.adapter.notifyDataSetChanged ();
            }
        });

        // The adapter gets a handler that holds this fragment.
        adapter.listener = new RecordActionsHandler (this);


        // swipe left or right
        ItemTouchHelper.SimpleCallback swipeToDismissCallback = new ItemTouchHelper.SimpleCallback (
                0,
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
        ) {
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                // No drag directions are given to the callback, so rows cannot be moved and this
                // is never asked to reorder.
                return false;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, final int direction) {
                // A swipe in either direction opens the same confirmation.
                AlertDialog.Builder builder = new AlertDialog.Builder (getActivity ());
                builder.setTitle ( "Delete Record" );
                builder.setMessage ( "Do you want to delete this record ?" );
                builder.setIcon ( android.R.drawable.ic_dialog_alert );
                // The dialog cannot be closed with back or an outside tap, so only Yes or No can
                // end it. The swiped row stays slid away until notifyDataSetChanged redraws it.
                builder.setCancelable ( false );

                builder.setPositiveButton ( "Yes", new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AmmaRecordsViewModel model = ViewAmmaRecordsFragment.this.viewModel;
                        // The record is read from adapter.items when Yes is pressed, not at
                        // swipe time.
                        AmmaRecord record = adapter.items.get ( viewHolder.getAdapterPosition () );
                        // The delete goes through the repository's DeleteRecordAsyncTask with the
                        // view model's dao.
                        new JuzAmmaRepository.DeleteRecordAsyncTask ( model.repository.dao ).execute ( record );
                        // The toast appears right after the background delete task is started,
                        // before that task has finished.
                        Toast.makeText (getActivity (), "Record Deleted", Toast.LENGTH_SHORT).show ();
                        // This redraws the swiped row. The list itself changes when the deletion
                        // reaches allRecords and the observer runs.
                        adapter.notifyDataSetChanged ();
                    }
                } );

                builder.setNegativeButton ( "No", new DialogInterface.OnClickListener () {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // This changes only the builder; the dialog already on screen is not
                        // affected.
                        builder.setCancelable ( true );
                        Toast.makeText (getActivity (), "Dismissed", Toast.LENGTH_SHORT).show ();
                        // Nothing was removed, so redrawing brings the swiped row back into place.
                        adapter.notifyDataSetChanged ();

                    }

                } );
                builder.show ();
            }
        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper ( swipeToDismissCallback );
        // The callback only takes effect once attached to this RecyclerView.
        itemTouchHelper.attachToRecyclerView ( recyclerView );
        
        
        
    }


    /**
     * Shares through a chooser as text/plain, with no fixed recipient. Unlike the send listeners,
     * it uses the stored record.Date rather than the current time.
     */
    public static void shareRecord(ViewAmmaRecordsFragment fragment,AmmaRecord record) {
        String name = record.JAstudentName.trim ( );
        String body = record.JAmurajaatSurrah;
        String body2 = record.JAjadeedSurrah;

        String m_remarks = record.remarks;
        // The stored Date string is used exactly as saved.
        String currentDateTimeString = record.Date;


        // Same line layout as SendAmmaRecordListener, except that the second heading reads *Jadeed
        // Surah*.
        StringBuilder body_all = new StringBuilder ( "Date" ).append ( ":" ).append ( "  " ).append ( "_" ).append ( currentDateTimeString ).append ( "_" )
                .append ( System.lineSeparator () )
                .append ( "-------------------------" )
                .append ( System.lineSeparator () )
                .append ("Name:").append ( "  " ).append ("*").append ( name ).append ("*")
                .append ( System.lineSeparator () )
                .append ( "-------------------------" )
                .append ( System.lineSeparator () )
                .append ("*Muraja'at Surah*")
                .append ( System.lineSeparator () )

                .append ( body ).append ( System.lineSeparator () )

                .append ( "-------------------------" )
                .append ( System.lineSeparator () )

                .append ( "*Jadeed Surah*" )
                .append (System.lineSeparator ())
                .append (body2)
                .append (System.lineSeparator ())
                .append ("-------------------------")
                .append (System.lineSeparator ())

                .append ("Remarks:").append ( "  " ).append (m_remarks);


        try {
            Intent sendIntent = new Intent ( );
            sendIntent.setAction ( Intent.ACTION_SEND );
            sendIntent.putExtra ( Intent.EXTRA_TEXT, body_all.toString() );
            sendIntent.setType ( "text/plain" );
            // createChooser makes the user pick an app each time instead of going straight to a
            // saved default.
            fragment.startActivity (Intent.createChooser ( sendIntent, "Choose app to send record... " ) );
        } catch (Exception e) {
            e.printStackTrace ();
        }
    }

    /**
     * Hands the fragment to AmmaRecordAdapter, which shares the record on a long press.
     */
    public static class RecordActionsHandler implements AmmaRecordAdapter.AmmaRecordListener {
        public final ViewAmmaRecordsFragment fragment;

        public RecordActionsHandler(ViewAmmaRecordsFragment fragment) {
            this.fragment = fragment;
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Inflates the shared main menu, then hides refresh, action_settings and info, none of
        // which onOptionsItemSelected here handles.
        inflater.inflate(R.menu.menu_main, menu);

        MenuItem item = menu.findItem (R.id.refresh);
        MenuItem item_one = menu.findItem (R.id.action_settings);
        MenuItem item_two = menu.findItem (R.id.info);
        

        item_one.setVisible (false);
        item.setVisible (false);
        item_two.setVisible (false);
        requireActivity ().invalidateOptionsMenu ();

        // getActivity() is used without a null check; the menu is only built while the fragment is
        // attached.
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // The search item's action view must be an androidx SearchView, or the cast throws.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();

        // Searchable info is set only when the system search service exists, but the text listener
        // below is attached either way.
        if (null != searchManager) {
            searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        }

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchView.clearFocus();
                // Returning false lets the SearchView carry out its default submit handling after
                // the keyboard focus is cleared.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filtering runs on every keystroke. Clearing the box passes "", which every name
                // contains, so all records come back.
                filterRecords (ViewAmmaRecordsFragment.this, newText);
                // Returning true marks the change as handled.
                return true;
            }
        });
    }


}
