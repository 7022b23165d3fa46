/*
 * Lists AmmaRecord entries, one amma_record_listitems row each, and on a long press hands the
 * pressed record to ViewAmmaRecordsFragment.shareRecord. The owner sets the public items list and
 * listener. The inner AmmaRecordViewHolder reads both when pressed, and onBindViewHolder fills its
 * five text views from the record at the given position.
 */
package app.records.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.AmmaRecord;
import app.listeners.fragment.ViewAmmaRecordsFragment;
import app.listeners.fragment.ViewAmmaRecordsFragment.RecordActionsHandler;
import common.text.LabelledTextBinder;

import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.List;

public class AmmaRecordAdapter extends RecyclerView.Adapter<AmmaRecordAdapter.AmmaRecordViewHolder> {

    public AmmaRecordListener listener;
    /**
     * getItemCount and the long press both index this list, so changes to it must be reported to
     * the adapter to keep positions valid.
     */
    public List<AmmaRecord> items = new ArrayList<>();

    @Override
    public AmmaRecordViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view = inflater.inflate(R.layout.amma_record_listitems, parent, false);
        return new AmmaRecordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AmmaRecordViewHolder holder, int position) {

        final AmmaRecord record = items.get(position);

        // Each labelled line is a label builder handed to appendAndSetText with the value and the
        // target view, the value being the last piece of the line.
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Name: "), record.JAstudentName, holder.nameView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Date: "), record.Date, holder.dateView);

        // The two surah lines carry no label and show the record's text as it is.
        holder.muraSurView.setText(record.JAmurajaatSurrah);
        holder.jadSurView.setText(record.JAjadeedSurrah);

        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Remarks: "), record.remarks, holder.remarksView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AmmaRecordViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView dateView;
        public TextView muraSurView;
        public TextView jadSurView;
        public TextView remarksView;

        public AmmaRecordViewHolder(View view) {
            super(view);

            this.nameView = view.findViewById(R.id.JAR_st_name);
            this.dateView = view.findViewById(R.id.JAR_date);
            this.muraSurView = view.findViewById(R.id.JAR_mura_sur);
            this.jadSurView = view.findViewById(R.id.JAR_jad_sur);
            this.remarksView = view.findViewById(R.id.JAR_remarks);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    // A position of -1 means the row is not bound to a place in items right now,
                    // so nothing is shared.
                    if (listener != null && position != -1) {
                        AmmaRecord record = items.get(position);
                        // listener must be a RecordActionsHandler, whose fragment is passed along
                        // with the record; any other listener type makes the cast throw.
                        ViewAmmaRecordsFragment.shareRecord
                                (((RecordActionsHandler) listener).fragment, record);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public interface AmmaRecordListener {
    }
}
