package com.ixmebex.musajjal.Activities;

import app.records.adapters.TasmeeRecordsAdapter;

/**
 * Holds the activity for adapter callbacks and adds no behaviour of its own.
 */
public class ItemClickListener implements TasmeeRecordsAdapter.TasmeeRecordsListener {

    public final ViewTasmeeRecords records;

    public ItemClickListener(ViewTasmeeRecords records) {
        this.records = records;
    }
}
