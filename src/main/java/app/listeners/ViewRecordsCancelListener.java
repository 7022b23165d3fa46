/*
 * Dialog button handler bound to one StudentRecord and to the adapter callback that holds the
 * ViewRecords screen. A click hands both the screen, taken from holder.viewRecords, and the record
 * to ViewRecords.showEditRecordDialog.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.model.StudentRecord;

import com.ixmebex.musajjal.Activities.ViewRecords;
import com.ixmebex.musajjal.Activities.ViewRecords.ViewRecordsAdapterCallback;

public class ViewRecordsCancelListener implements DialogInterface.OnClickListener {

    public final ViewRecordsAdapterCallback holder;
    public final StudentRecord record;

    public ViewRecordsCancelListener(ViewRecordsAdapterCallback holder, StudentRecord record) {

        this.holder = holder;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewRecords.showEditRecordDialog(this.holder.viewRecords,record);

    }
}
