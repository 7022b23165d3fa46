/*
 * Runs a prepared Room query and turns every row of the result into an AmmaRecord, returning them
 * as a list in cursor order. The caller supplies both the query and the AmmaRecordDaoImpl whose db
 * it runs on. Because the query is released only when this object is finalized, call may be
 * invoked more than once. Each call opens a new cursor, looks up all thirteen column positions by
 * name and reads every row, and it closes the cursor even if reading fails.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public class AmmaRecordListCallable implements java.util.concurrent.Callable<java.util.List<app.data.model.AmmaRecord>> {
    public final RoomSQLiteQuery statement;
    public final AmmaRecordDaoImpl daoImpl;

    /**
     * Returns the query to Room's shared pool only when this callable is garbage collected, so the
     * caller must not release it while this callable can still run.
     */
    @java.lang.Override
    public void finalize() {
        statement.release();
    }

    public AmmaRecordListCallable(final AmmaRecordDaoImpl daoImpl,final RoomSQLiteQuery statement) {
        this.daoImpl=daoImpl;
        this.statement = statement;
    }

    @java.lang.Override
    public java.util.List<app.data.model.AmmaRecord> call() throws java.lang.Exception {
        // false skips copying the cursor into memory, and null means no cancellation signal, so
        // the query cannot be cancelled once it has started.
        Cursor _cursor = DBUtil.query(daoImpl.db, this.statement, false, null);
        try {
            // Column positions are looked up once per call, before the loop; getColumnIndexOrThrow
            // throws if the query's result lacks any of these thirteen names.
            final int _cursorIndexOfAmmaId = CursorUtil.getColumnIndexOrThrow(_cursor, "amma_ID");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "Date");
            final int _cursorIndexOfAmmaRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "JA_Id");
            final int _cursorIndexOfJAstudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "JAstudentName");
            final int _cursorIndexOfJAmobile = CursorUtil.getColumnIndexOrThrow(_cursor, "JAmobile");
            final int _cursorIndexOfJAmurajaatJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "JAmurajaatJuz");
            final int _cursorIndexOfJAmurajaatSurrah = CursorUtil.getColumnIndexOrThrow(_cursor, "JAmurajaatSurrah");
            final int _cursorIndexOfJAmurajaatPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "JAmurajaatPoints");
            final int _cursorIndexOfJAjadeedJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "JAjadeedJuz");
            final int _cursorIndexOfJAjadeedSurrah = CursorUtil.getColumnIndexOrThrow(_cursor, "JAjadeedSurrah");
            final int _cursorIndexOfJAAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "JAAyat");
            final int _cursorIndexOfJAjadeedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "JAjadeedPoints");
            final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
            // The list is sized from the row count; a query with no rows yields an empty list,
            // never null.
            final java.util.List<app.data.model.AmmaRecord> _result = new java.util.ArrayList<app.data.model.AmmaRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final app.data.model.AmmaRecord _item;
                final int _tmpAmmaId;
                // getInt yields 0 for a NULL amma_ID, while the getString calls below yield null
                // for a NULL text column.
                _tmpAmmaId = _cursor.getInt(_cursorIndexOfAmmaId);
                final java.lang.String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final java.lang.String _tmpJAstudentName;
                _tmpJAstudentName = _cursor.getString(_cursorIndexOfJAstudentName);
                final java.lang.String _tmpJAmobile;
                _tmpJAmobile = _cursor.getString(_cursorIndexOfJAmobile);
                final java.lang.String _tmpJAmurajaatJuz;
                _tmpJAmurajaatJuz = _cursor.getString(_cursorIndexOfJAmurajaatJuz);
                final java.lang.String _tmpJAmurajaatSurrah;
                _tmpJAmurajaatSurrah = _cursor.getString(_cursorIndexOfJAmurajaatSurrah);
                final java.lang.String _tmpJAmurajaatPoints;
                _tmpJAmurajaatPoints = _cursor.getString(_cursorIndexOfJAmurajaatPoints);
                final java.lang.String _tmpJAjadeedJuz;
                _tmpJAjadeedJuz = _cursor.getString(_cursorIndexOfJAjadeedJuz);
                final java.lang.String _tmpJAjadeedSurrah;
                _tmpJAjadeedSurrah = _cursor.getString(_cursorIndexOfJAjadeedSurrah);
                final java.lang.String _tmpJAAyat;
                _tmpJAAyat = _cursor.getString(_cursorIndexOfJAAyat);
                final java.lang.String _tmpJAjadeedPoints;
                _tmpJAjadeedPoints = _cursor.getString(_cursorIndexOfJAjadeedPoints);
                final java.lang.String _tmpRemarks;
                _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
                // JA_Id is not a constructor argument, so it is read and assigned on the item
                // after construction; a NULL JA_Id, which the insert produces from 0, reads back
                // as 0.
                _item = new app.data.model.AmmaRecord(_tmpAmmaId,_tmpDate,_tmpJAstudentName,_tmpJAmobile,_tmpJAmurajaatJuz,_tmpJAmurajaatSurrah,_tmpJAmurajaatPoints,_tmpJAjadeedJuz,_tmpJAjadeedSurrah,_tmpJAAyat,_tmpJAjadeedPoints,_tmpRemarks);
                final int _tmpJA_Id;
                _tmpJA_Id = _cursor.getInt(_cursorIndexOfAmmaRecordId);
                _item.JA_Id = _tmpJA_Id;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
