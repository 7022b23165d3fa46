/*
 * Runs a stored Room query against the owning DAO's database and returns the first row as a fully
 * populated StudentRecord, or null when no row comes back. All nineteen stored columns must be
 * present in the result, even when it is empty, because their indexes are resolved before the row
 * is read. Rows after the first are never read. The query stays held until finalize, so call() can
 * be repeated, and each call closes its cursor before returning.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.StudentRecord;
import app.data.model.SurahName;

import java.util.concurrent.Callable;

public class LoadFirstRecord implements Callable {
    public final RoomSQLiteQuery query;
    public final NewRecordDaoImpl dao;


    public LoadFirstRecord(NewRecordDaoImpl newRecordDaoImpl, RoomSQLiteQuery _statement) {
        this.dao = newRecordDaoImpl;
        query = _statement;
    }

    @Override
    public void finalize() {
        // The statement is given back to Room only here, after the last possible call, because
        // call() itself never releases it.
        query.release();
    }

    @Override
    public Object call() throws Exception {
        // Each call builds a fresh cursor from the DAO's database, and no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // A missing column throws before moveToFirst runs, so a malformed query fails even
            // when it would match no rows.
            final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "recordId");
            final int _cursorIndexOfNRdate = CursorUtil.getColumnIndexOrThrow(_cursor, "NRdate");
            final int _cursorIndexOfNewRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "newRecordId");
            final int _cursorIndexOfNRstudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "NRstudentName");
            final int _cursorIndexOfNRmobile = CursorUtil.getColumnIndexOrThrow(_cursor, "NRmobile");
            final int _cursorIndexOfMurajaatJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "murajaatJuz");
            final int _cursorIndexOfMurajaatPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "murajaatPoints");
            final int _cursorIndexOfJuzHaaliJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "juzHaaliJuz");
            final int _cursorIndexOfJuzHaaliSurrah = CursorUtil.getColumnIndexOrThrow(_cursor, "juzHaaliSurrah");
            final int _cursorIndexOfFromPage = CursorUtil.getColumnIndexOrThrow(_cursor, "fromPage");
            final int _cursorIndexOfToPage = CursorUtil.getColumnIndexOrThrow(_cursor, "toPage");
            final int _cursorIndexOfJuzHaaliPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "juzHaaliPoints");
            final int _cursorIndexOfJadeedJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "jadeedJuz");
            final int _cursorIndexOfJadeedSurrah = CursorUtil.getColumnIndexOrThrow(_cursor, "jadeedSurrah");
            final int _cursorIndexOfJadeedPage = CursorUtil.getColumnIndexOrThrow(_cursor, "jadeedPage");
            final int _cursorIndexOfToAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "toAyat");
            final int _cursorIndexOfJadeedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "jadeedPoints");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            final int _cursorIndexOfTasmeeRecords = CursorUtil.getColumnIndexOrThrow(_cursor, "tasmeeRecords");
            final StudentRecord _result;
            // moveToFirst is false for an empty result, which selects the null branch; for a
            // result of several rows only the first is mapped.
            if (_cursor.moveToFirst()) {
                final String _tmpNRdate;
                // getString's result is stored without a null check, so a NULL date stays null in
                // the record.
                _tmpNRdate = _cursor.getString(_cursorIndexOfNRdate);
                final String _tmpNRstudentName;
                _tmpNRstudentName = _cursor.getString(_cursorIndexOfNRstudentName);
                final String _tmpNRmobile;
                _tmpNRmobile = _cursor.getString(_cursorIndexOfNRmobile);
                final String _tmpMurajaatJuz;
                _tmpMurajaatJuz = _cursor.getString(_cursorIndexOfMurajaatJuz);
                final String _tmpMurajaatPoints;
                _tmpMurajaatPoints = _cursor.getString(_cursorIndexOfMurajaatPoints);
                final String _tmpJuzHaaliJuz;
                _tmpJuzHaaliJuz = _cursor.getString(_cursorIndexOfJuzHaaliJuz);
                final String _tmpJuzHaaliSurrah;
                _tmpJuzHaaliSurrah = _cursor.getString(_cursorIndexOfJuzHaaliSurrah);
                final String _tmpFromPage;
                _tmpFromPage = _cursor.getString(_cursorIndexOfFromPage);
                final String _tmpToPage;
                _tmpToPage = _cursor.getString(_cursorIndexOfToPage);
                final String _tmpJuzHaaliPoints;
                _tmpJuzHaaliPoints = _cursor.getString(_cursorIndexOfJuzHaaliPoints);
                final String _tmpJadeedJuz;
                _tmpJadeedJuz = _cursor.getString(_cursorIndexOfJadeedJuz);
                final String _tmpJadeedSurrah;
                _tmpJadeedSurrah = _cursor.getString(_cursorIndexOfJadeedSurrah);
                final String _tmpJadeedPage;
                _tmpJadeedPage = _cursor.getString(_cursorIndexOfJadeedPage);
                final String _tmpToAyat;
                _tmpToAyat = _cursor.getString(_cursorIndexOfToAyat);
                final String _tmpJadeedPoints;
                _tmpJadeedPoints = _cursor.getString(_cursorIndexOfJadeedPoints);
                final String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                final SurahName _tmpTasmeeRecords;
                // Only tasmeeRecords is wrapped in an object, so a NULL value must be kept as a
                // null field rather than turned into a SurahName around null.
                if (_cursor.isNull(_cursorIndexOfTasmeeRecords)) {
                    _tmpTasmeeRecords = null;
                } else {
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTasmeeRecords);
                    _tmpTasmeeRecords = new SurahName(_tmp);
                }
                // Argument order follows the constructor: name first, then the thirteen detail
                // fields, then date, tasmeeRecords and remarks, unlike the column order where the
                // date comes second.
                _result = new StudentRecord(_tmpNRstudentName, _tmpNRmobile, _tmpMurajaatJuz, _tmpMurajaatPoints, _tmpJuzHaaliJuz, _tmpJuzHaaliSurrah, _tmpFromPage, _tmpToPage, _tmpJuzHaaliPoints, _tmpJadeedJuz, _tmpJadeedSurrah, _tmpJadeedPage, _tmpToAyat, _tmpJadeedPoints, _tmpNRdate, _tmpTasmeeRecords, _tmpRemarks);
                // The two ids are not constructor parameters and are copied onto the record after
                // it is built.
                _result.recordId = _cursor.getInt(_cursorIndexOfRecordId);
                _result.newRecordId = _cursor.getInt(_cursorIndexOfNewRecordId);
            } else {
                // Callers get null, not an exception, when nothing matches.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed on every path, including the null result and any exception
            // thrown while mapping.
            _cursor.close();
        }
    }
}
