/*
 * Dialog button handler bound to one StudentRecord and to the adapter callback that holds the
 * ViewRecords screen. A click passes the screen, taken from holder.viewRecords, and the record to
 * ViewRecords.shareRecord.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.model.StudentRecord;

import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewRecords.ViewRecordsAdapterCallback;

public class ViewRecordsDeleteListener implements DialogInterface.OnClickListener {

    public final ViewRecordsAdapterCallback holder;
    public final StudentRecord record;

    public ViewRecordsDeleteListener(ViewRecordsAdapterCallback holder, StudentRecord record) {

        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewRecords.shareRecord(this.holder.viewRecords,record);

    }
}
