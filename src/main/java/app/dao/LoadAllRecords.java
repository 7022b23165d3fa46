/*
 * Runs a stored Room query against the owning DAO's database and maps every returned row into a
 * fully populated StudentRecord, collected in cursor order. All nineteen stored columns are read,
 * so the query it is given must select each of them. The query is held for the lifetime of this
 * object and released only in finalize, which lets call() be repeated. The cursor is closed in a
 * finally block, whether mapping succeeds or throws.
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

public class LoadAllRecords implements Callable {
    public final RoomSQLiteQuery query;
    public final NewRecordDaoImpl dao;


    public LoadAllRecords(NewRecordDaoImpl newRecordDaoImpl, RoomSQLiteQuery _statement) {
        this.dao = newRecordDaoImpl;
        query = _statement;
    }

    @Override
    public void finalize() {
        // Releasing here rather than at the end of call() keeps the statement usable for later
        // calls; it is given back only once this object is unreachable.
        query.release();
    }

    @Override
    public Object call() throws Exception {
        // The cursor comes from the database held by the DAO that built this loader, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(dao.db, query, false, null);
        try {
            // Column positions are resolved once, before the loop, and reused for every row. A
            // missing column makes getColumnIndexOrThrow throw here, before any row is read.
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
            // The list is presized to the row count, so adding rows never grows it; zero rows
            // return an empty list.
            final List<StudentRecord> _result = new ArrayList<StudentRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final StudentRecord _item;
                final String _tmpNRdate;
                // Plain string columns are read with getString, whose result is passed straight to
                // the constructor, so a NULL column reaches the record as null.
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
                // tasmeeRecords is the only column converted to an object, so it gets an explicit
                // NULL test; without it a NULL column would become a SurahName wrapping null.
                if (_cursor.isNull(_cursorIndexOfTasmeeRecords)) {
                    _tmpTasmeeRecords = null;
                } else {
                    final String _tmp;
                    _tmp = _cursor.getString(_cursorIndexOfTasmeeRecords);
                    _tmpTasmeeRecords = new SurahName(_tmp);
                }
                // Arguments follow the constructor's order, not the column order. The date is read
                // second but passed fifteenth, followed by tasmeeRecords and then remarks.
                _item = new StudentRecord(_tmpNRstudentName, _tmpNRmobile, _tmpMurajaatJuz, _tmpMurajaatPoints, _tmpJuzHaaliJuz, _tmpJuzHaaliSurrah, _tmpFromPage, _tmpToPage, _tmpJuzHaaliPoints, _tmpJadeedJuz, _tmpJadeedSurrah, _tmpJadeedPage, _tmpToAyat, _tmpJadeedPoints, _tmpNRdate, _tmpTasmeeRecords, _tmpRemarks);
                // Both ids are fields set after construction, not constructor arguments, so they
                // must be assigned here for every row.
                _item.recordId = _cursor.getInt(_cursorIndexOfRecordId);
                _item.newRecordId = _cursor.getInt(_cursorIndexOfNewRecordId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally releases the cursor even when a column lookup or a constructor
            // call throws partway through the rows.
            _cursor.close();
        }
    }
}
