/*
 * Shows a list of AmmaStudent entries in a RecyclerView, one amma_listitems row per entry, and
 * opens the AddAmmaStudents edit dialog on a long press. The owner fills the public items list and
 * sets listener. getItemCount and onBindViewHolder read items, and each AmmaViewHolder, being an
 * inner class, reads the same items and listener when pressed. onCreateViewHolder builds a row and
 * looks up its eight text views once, and onBindViewHolder refills them each time the row is shown
 * for a position.
 */
package app.records.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.model.AmmaStudent;
import common.text.LabelledTextBinder;

import com.ixmebex.musajjal.Activities.AddAmmaStudents;
import com.ixmebex.musajjal.Activities.AddAmmaStudents.AddAmmaStudentsHandler;
import com.ixmebex.musajjal.R;

import java.util.ArrayList;
import java.util.List;

public class AmmaAdapter extends RecyclerView.Adapter<AmmaAdapter.AmmaViewHolder> {

    public AmmaListener listener;
    /**
     * Callers replace or edit this list, and getItemCount returns its size directly, so changes
     * must be reported through RecyclerView's notify methods or the shown rows and long-press
     * positions fall out of step with it.
     */
    public List<AmmaStudent> items = new ArrayList<>();

    @Override
    public AmmaViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // attachToRoot is false because RecyclerView adds the row itself; parent is still passed
        // so the row's layout parameters are resolved against it.
        final View view = inflater.inflate(R.layout.amma_listitems, parent, false);
        return new AmmaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AmmaViewHolder holder, int position) {

        final AmmaStudent teacher = items.get(position);

        // The name line is studentName, studentFatherName and studentSurname joined by single
        // spaces, with studentSurname as the last piece.
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Name: ").append(teacher.studentName).append(" ")
                .append(teacher.studentFatherName).append(" "), teacher.studentSurname, holder.nameView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Class: "), teacher.studentClass, holder.classView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("ITS: "), teacher.studentITS, holder.itsView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Mobile: "), teacher.mobileNumber, holder.mobileView);

        // Every row shows this same fixed text, whatever the item holds; only surah and ayat come
        // from juzInfo, which must not be null for the next two lines.
        holder.juzView.setText("Juz: 30");
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Surah: "), teacher.juzInfo.currentSurrah, holder.surahView);
        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Ayat: "), teacher.juzInfo.currentAyat, holder.ayatView);

        LabelledTextBinder.appendAndSetText(LabelledTextBinder.startLabel("Date: "), teacher.date, holder.dateView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AmmaViewHolder extends RecyclerView.ViewHolder {


        public TextView nameView;
        public TextView classView;
        public TextView itsView;
        public TextView mobileView;
        public TextView juzView;
        public TextView surahView;
        public TextView ayatView;
        public TextView dateView;

        public AmmaViewHolder(View view) {
            super(view);

            this.nameView = view.findViewById(R.id.amma_list_name);
            this.classView = view.findViewById(R.id.amma_list_class);
            this.itsView = view.findViewById(R.id.amma_list_its);
            this.mobileView = view.findViewById(R.id.amma_list_mob);
            this.juzView = view.findViewById(R.id.amma_list_juz);
            this.surahView = view.findViewById(R.id.amma_list_surrah);
            this.ayatView = view.findViewById(R.id.amma_list_ayat);
            this.dateView = view.findViewById(R.id.amma_list_date);

            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // getAdapterPosition gives -1 while the row has no current place in the
                    // adapter, for example during a pending update, so that case is skipped
                    // instead of indexing items with -1; a null listener also turns the press off.
                    int position = getAdapterPosition();
                    if (listener != null && position != -1) {
                        AmmaStudent student = items.get(position);
                        // listener must be an AddAmmaStudentsHandler, since the cast throws
                        // otherwise; its activity hosts the dialog for the pressed student.
                        AddAmmaStudents.showEditDialog(((AddAmmaStudentsHandler) listener).activity, student);
                    }
                    // Returning false leaves the long press unconsumed.
                    return false;
                }
            });
        }
    }

    public interface AmmaListener {
    }
}
