/*
 * Lists StudentRecord entries, one tasmee_listitems row each, with name, date, tasmee text and
 * remarks. On a long press it asks in an alert dialog whether to share the pressed record. The
 * owner sets the public items list and listener. The inner TasmeeRecordsViewHolder reads both when
 * pressed and passes the listener and record to TasmeeRecordDeleteListener for Yes and to
 * CancelableDialogListener for No.
 */
package app.records.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.StudentRecord;
import app.listeners.CancelableDialogListener;
import app.listeners.TasmeeRecordDeleteListener;
import common.text.LabelledTextBinder;

import com.ixmebex.musajjal.Activities.ViewTasmeeRecords.ItemClickListener;
import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.List;

public class TasmeeRecordsAdapter extends RecyclerView.Adapter<TasmeeRecordsAdapter.TasmeeRecordsViewHolder> {

    public TasmeeRecordsListener listener;
    /**
     * getItemCount and the long press both index this list, so changes to it must be reported to
     * the adapter.
     */
    public List<StudentRecord> items = new ArrayList<>();

    @Override
    public TasmeeRecordsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view = inflater.inflate(R.layout.tasmee_listitems, parent, false);
        return new TasmeeRecordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TasmeeRecordsViewHolder holder, int position) {

        final StudentRecord record = items.get(position);

        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Name: "), record.nrStudentName, holder.nameView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Date: "), record.nrDate, holder.dateView);

        // The records text is the tasmee text alone, with no label.
        holder.recordsView.setText(record.tasmeeRecords.surahName);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Remarks: "), record.remarks, holder.remarksView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class TasmeeRecordsViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView dateView;
        public TextView recordsView;
        public TextView remarksView;

        public TasmeeRecordsViewHolder(View view) {
            super(view);

            this.nameView = view.findViewById(R.id.TR_studentName);
            this.dateView = view.findViewById(R.id.TR_date);
            this.recordsView = view.findViewById(R.id.TR_recordsTXT);
            this.remarksView = view.findViewById(R.id.TR_remarks);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    // A position of -1 means the row has no current place in items, so no dialog
                    // opens; a null listener also turns the press off.
                    if (listener != null && position != -1) {
                        StudentRecord record = items.get(position);

                        // The dialog is hosted by the listener's records field, so listener must
                        // be an ItemClickListener or the cast throws.
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                ((ItemClickListener) listener).records);
                        builder.setTitle("Share Record !");
                        builder.setMessage("Do you want to share this record ?");
                        // Not cancelable, so back or a touch outside does not close the dialog; it
                        // ends only through Yes or No.
                        builder.setCancelable(false);
                        // The record is fetched before the dialog is shown and is held by the Yes
                        // handler, so a later change to items does not change which record it acts
                        // on.
                        builder.setPositiveButton("Yes", new TasmeeRecordDeleteListener(
                                ((ItemClickListener) listener), record));
                        // No gets the builder itself along with the listener.
                        builder.setNegativeButton("No", new CancelableDialogListener(
                                ((ItemClickListener) listener), builder));
                        builder.show();
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public interface TasmeeRecordsListener {
    }
}
