/*
 * Whatever button is pressed, passes the owner's records field and the bound record, both fixed at
 * construction, to ViewTasmeeRecords.shareRecord.
 */
package app.listeners;

import android.content.DialogInterface;

import app.data.model.StudentRecord;

import com.ixmebex.musajjal.Activities.ViewTasmeeRecords;
import com.ixmebex.musajjal.Activities.ViewTasmeeRecords.ItemClickListener;

public class TasmeeRecordDeleteListener implements DialogInterface.OnClickListener {
    public final ItemClickListener owner;
    public final StudentRecord record;

    public TasmeeRecordDeleteListener(final ItemClickListener owner, final StudentRecord record) {
        this.owner = owner;
        this.record = record;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ViewTasmeeRecords.shareRecord(owner.records, record);
    }
}
