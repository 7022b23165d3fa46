/*
 * Runs a stored Room query against the owning DAO's database and turns each result row into a
 * partial StudentRecord. Only the name, date, remarks, tasmeeRecords and both ids are filled;
 * every other record field is left null. The query object is kept across calls and released only
 * in finalize, so call() can run more than once with the same statement. Each call opens its own
 * cursor and closes it before returning.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.StudentRecord;
import app.data.model.SurahName;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class LoadAllRecordSummaries implements Callable {
    public final RoomSQLiteQuery query;
    public final NewRecordDaoImpl dao;


    public LoadAllRecordSummaries(NewRecordDaoImpl newRecordDaoImpl, RoomSQLiteQuery _statement) {
        this.dao = newRecordDaoImpl;
        query = _statement;
    }

    @Override
    public void finalize() {
        // release() hands the query back to Room, so it is deferred until this object is collected
        // and no further call() can use the statement.
        query.release();
    }

    @Override
    public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // Each lookup throws if the result lacks that column, so the SELECT behind this reader
            // must return all six; any extra columns are ignored.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfNewRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "newRecordId");
            final int _cursorIndexOfNRstudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "NRstudentName");
            final int _cursorIndexOfNRdate = CursorUtil.getColumnIndexOrThrow(_cursor, "NRdate");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfTasmeeRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "tasmeeRecords");
            // An empty result gives an empty list, never null.
            final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StudentRecord _item;
                final String _tmpNRstudentName;
                _tmpNRstudentName = _cursor.getString(_cursorIndexOfNRstudentName);
                final String _tmpNRdate;
                _tmpNRdate = _cursor.getString(_cursorIndexOfNRdate);
                final String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final SurahName _tmpTasmeeRecords;
                // Checked first because wrapping a NULL would give a non-null SurahName holding
                // null rather than a null field.
                if (_cursor.isNull(_cursorIndexOfTasmeeRecords)) {
                    _tmpTasmeeRecords = null;
                } else {
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTasmeeRecords);
                    _tmpTasmeeRecords = new SurahName(_tmp);
                }
                // The thirteen nulls stand for the detail fields that sit between name and date in
                // the constructor.
                _item = new StudentRecord(_tmpNRstudentName, null, null, null, null, null, null, null, null, null, null, null, null, null, _tmpNRdate, _tmpTasmeeRecords, _tmpRemarks);
                _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
                _item.newRecordId = _cursor.getInt(_cursorIndexOfNewRecordId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
