/*
 * Runs a stored Room query and returns its first row as a partial StudentRecord with only the
 * name, date, remarks, tasmeeRecords and both ids set, or null when the result is empty. The query
 * is kept across calls and released only in finalize. The cursor is closed before each call
 * returns.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.StudentRecord;
import app.data.model.SurahName;

import java.util.concurrent.Callable;

public class LoadFirstRecordSummary implements Callable {
    public final RoomSQLiteQuery query;
    public final NewRecordDaoImpl dao;


    public LoadFirstRecordSummary(NewRecordDaoImpl newRecordDaoImpl, RoomSQLiteQuery _statement) {
        this.dao = newRecordDaoImpl;
        query = _statement;
    }

    @Override
    public void finalize() {
        // Deferred to finalize so repeated calls can keep using the same statement.
        query.release();
    }

    @Override
    public Object call() throws Exception {
        final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
        try {
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfNewRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "newRecordId");
            final int _cursorIndexOfNRstudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "NRstudentName");
            final int _cursorIndexOfNRdate = CursorUtil.getColumnIndexOrThrow(_cursor, "NRdate");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            // All six columns must exist in the result, or this throws before any row is read.
            final int _cursorIndexOfTasmeeRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "tasmeeRecords");
            final StudentRecord _result;
            // An empty result leads to the null branch; any rows after the first are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpNRstudentName;
                _tmpNRstudentName = _cursor.getString(_cursorIndexOfNRstudentName);
                final String _tmpNRdate;
                _tmpNRdate = _cursor.getString(_cursorIndexOfNRdate);
                final String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final SurahName _tmpTasmeeRecords;
                // The NULL test keeps a missing value as a null field instead of a SurahName
                // wrapping null.
                if (_cursor.isNull(_cursorIndexOfTasmeeRecords)) {
                    _tmpTasmeeRecords = null;
                } else {
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTasmeeRecords);
                    _tmpTasmeeRecords = new SurahName(_tmp);
                }
                // The thirteen nulls fill the detail parameters between name and date, so the
                // record carries only summary data.
                _result = new StudentRecord(_tmpNRstudentName, null, null, null, null, null, null, null, null, null, null, null, null, null, _tmpNRdate, _tmpTasmeeRecords, _tmpRemarks);
                _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
                _result.newRecordId = _cursor.getInt(_cursorIndexOfNewRecordId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
