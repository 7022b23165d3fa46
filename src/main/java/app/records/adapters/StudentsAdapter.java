/*
 * Lists NewRecord students, one student_listitems row each, and opens AddStudents.showEditDialog
 * for a student on a long press. The owner sets the public items list and listener. The inner
 * StudentsViewHolder looks up its eight text views once and reads the shared items and listener
 * when pressed. onBindViewHolder rewrites every view for the record at the given position, so a
 * recycled row keeps nothing from its earlier item.
 */
package app.records.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.NewRecord;
import common.text.LabelledTextBinder;

import com.ixmebex.musajjal.Activities.AddStudents;
import com.ixmebex.musajjal.Activities.AddStudents.AddStudentsHandler;
import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.List;

public class StudentsAdapter extends RecyclerView.Adapter<StudentsAdapter.StudentsViewHolder> {

    public StudentsListener listener;
    /**
     * getItemCount and the long press both index this list, so changes to it must be reported to
     * the adapter through its notify methods.
     */
    public List<NewRecord> items = new ArrayList<>();

    @Override
    public StudentsViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        final View view = inflater.inflate(R.layout.student_listitems, parent, false);
        return new StudentsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(StudentsViewHolder holder, int position) {

        final NewRecord student = items.get(position);

        // For studentName A, studentFatherName B and studentSurname C the name view reads "Name: A
        // B C"; the builder carries all but the surname, which goes in as the last piece.
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Name: ").append(student.studentName).append(" ")
                .append(student.studentFatherName).append(" "), student.studentSurname, holder.nameView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Class: "), student.studentClass, holder.classView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("ITS: "), student.studentITS, holder.itsView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Mobile: "), student.mobileNumber, holder.mobileView);

        // Unlike the other lines, the juz is set straight from juzInfo.currentJuz with no label;
        // juzInfo must not be null for this and the next two lines.
        holder.juzView.setText(student.juzInfo.currentJuz);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Surah: "), student.juzInfo.currentSurrah, holder.surahView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Ayat: "), student.juzInfo.currentAyat, holder.ayatView);

        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Date: "), student.date, holder.dateView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class StudentsViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView classView;
        public TextView itsView;
        public TextView mobileView;
        public TextView juzView;
        public TextView surahView;
        public TextView ayatView;
        public TextView dateView;

        public StudentsViewHolder(View view) {
            super(view);

            this.nameView = view.findViewById(R.id.student_name);
            this.classView = view.findViewById(R.id.student_class);
            this.itsView = view.findViewById(R.id.its_number);
            this.mobileView = view.findViewById(R.id.mobile_number);
            this.juzView = view.findViewById(R.id.current_juz);
            this.surahView = view.findViewById(R.id.current_surrah);
            this.ayatView = view.findViewById(R.id.current_ayat);
            this.dateView = view.findViewById(R.id.date);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // -1 means the row has no current position, for example while an update is
                    // pending, so the press is ignored instead of indexing items with it.
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        NewRecord record = items.get(position);
                        // listener must be an AddStudentsHandler, whose activity hosts the edit
                        // dialog; any other listener type makes the cast throw.
                        AddStudents.showEditDialog(((AddStudentsHandler) listener).activity, record);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public interface StudentsListener {
    }
}
