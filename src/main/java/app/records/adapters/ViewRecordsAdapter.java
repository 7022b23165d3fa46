/*
 * Lists StudentRecord entries, one new_record_listitems row each, showing date, three juz values,
 * the jadeed surah, grade, page and ayat, the name and remarks. A long press opens a dialog
 * offering Share or Edit Jadeed for the pressed record. The owner sets the public items list and
 * listener. The inner ViewRecordsViewHolder reads both when pressed, and onBindViewHolder fills
 * its nine views from the record at the given position.
 */
package app.records.adapters;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.StudentRecord;
import app.listeners.ViewRecordsCancelListener;
import app.listeners.ViewRecordsDeleteListener;
import common.text.LabelledTextBinder;

import com.ixmebex.musajjal.Activities.ViewRecords.ViewRecordsAdapterCallback;
import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.List;

public class ViewRecordsAdapter extends RecyclerView.Adapter<ViewRecordsAdapter.ViewRecordsViewHolder> {

    public ViewRecordsListener listener;
    /**
     * getItemCount and the long press both index this list, so changes to it must be reported to
     * the adapter.
     */
    public List<StudentRecord> items = new ArrayList<>();

    @Override
    public ViewRecordsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view = inflater.inflate(R.layout.new_record_listitems, parent, false);
        return new ViewRecordsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewRecordsViewHolder holder, int position) {

        final StudentRecord record = items.get(position);

        // Each labelled line passes a label builder, the value and the view to appendAndSetText,
        // with the value as the last piece of the line.
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Date: "), record.nrDate, holder.dateView);

        // The three juz views get no label and show murajaatJuz, juzHaaliJuz and jadeedJuz as they
        // are.
        holder.murajaaJuzView.setText(record.murajaatJuz);
        holder.juzHaliView.setText(record.juzHaaliJuz);
        holder.jadeedJuzView.setText(record.jadeedJuz);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Surah: "), record.jadeedSurrah, holder.jadeedSurahView);
        // The grade line shows jadeedPoints after the "Gr: " label.
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Gr: "), record.jadeedPoints, holder.jadeedPointsView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Name: "), record.nrStudentName, holder.nameView);
        // jadeedPage goes into the builder and toAyat comes last, so a page of 12 and an ayat of 5
        // read "Page/Ayat: 12 / 5".
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Page/Ayat: ").append(record.jadeedPage).append(" / "), record.toAyat, holder.jadeedAyatView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Remarks: "), record.remarks, holder.remarksView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewRecordsViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView dateView;
        public TextView murajaaJuzView, juzHaliView, jadeedJuzView, jadeedSurahView,
                jadeedAyatView, jadeedPointsView, remarksView;

        public ViewRecordsViewHolder(View view) {
            super(view);

            this.nameView = view.findViewById(R.id.VR_student_name);
            this.dateView = view.findViewById(R.id.viewRecord_date);
            this.murajaaJuzView = view.findViewById(R.id.VR_mura_juz);
            this.juzHaliView = view.findViewById(R.id.VR_juzHali_juz);
            this.jadeedJuzView = view.findViewById(R.id.VR_jadeed_juz);
            this.jadeedSurahView = view.findViewById(R.id.VR_jadeed_surrah);
            this.jadeedPointsView = view.findViewById(R.id.VR_jadeed_points);
            this.jadeedAyatView = view.findViewById(R.id.VR_jadeed_ayat);
            this.remarksView = view.findViewById(R.id.VR_remarks);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    int position = getAdapterPosition();
                    // -1 means the row is not bound to a place in items right now, so no dialog
                    // opens.
                    if (listener != null && position != -1) {
                        StudentRecord record = items.get(position);

                        // listener must be a ViewRecordsAdapterCallback, whose viewRecords field
                        // hosts the dialog; any other listener type makes the cast throw.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(((ViewRecordsAdapterCallback) listener).viewRecords);
                        // setCancelable is never called, so the dialog keeps its default and can
                        // be closed without a choice.
                        alertDialog.setTitle("Share or Edit");
                        alertDialog.setMessage("Share this record or \nEdit Jadeed record");
                        // Share runs ViewRecordsDeleteListener with the callback and the record
                        // fetched before the dialog opened.
                        alertDialog.setPositiveButton("Share", new ViewRecordsDeleteListener(((ViewRecordsAdapterCallback) listener), record));
                        // Edit Jadeed runs ViewRecordsCancelListener with the same callback and
                        // record.
                        alertDialog.setNeutralButton("Edit Jadeed", new ViewRecordsCancelListener(((ViewRecordsAdapterCallback) listener), record));
                        alertDialog.show();
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public interface ViewRecordsListener {
    }
}
