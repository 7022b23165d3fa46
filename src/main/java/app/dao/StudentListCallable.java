/*
 * Runs a prepared Room query over student rows and maps each row to an AmmaStudent, rebuilding the
 * nested JuzInfo from the three flattened current columns. The caller supplies the query, which
 * runs on the database held by the supplied StudentDaoImpl. The query stays usable across calls
 * until this object is finalized. Results come back as a list in cursor order, and the cursor is
 * closed whether mapping succeeds or throws.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.data.model.AmmaStudent;
import app.data.model.JuzInfo;

public class StudentListCallable implements java.util.concurrent.Callable<java.util.List<app.data.model.AmmaStudent>> {
    public final RoomSQLiteQuery statement;
    public final StudentDaoImpl daoImpl;

    /**
     * Releases the query only at garbage collection, so it must not be released elsewhere while
     * this callable may still run.
     */
    @java.lang.Override
    public void finalize() {
        statement.release();
    }

    public StudentListCallable(final StudentDaoImpl daoImpl,final RoomSQLiteQuery statement) {
        this.daoImpl=daoImpl;
        this.statement = statement;
    }

    @java.lang.Override
    public java.util.List<app.data.model.AmmaStudent> call() throws java.lang.Exception {
        Cursor _cursor = DBUtil.query(daoImpl.db, statement, false, null);
        try {
            // All eleven column positions are resolved by name before any row is read, so a query
            // that leaves one out fails here even when it returns no rows.
            final int _cursorIndexOfAmmaStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "amma_student_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStudentName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentName");
            final int _cursorIndexOfStudentFatherName = CursorUtil.getColumnIndexOrThrow(_cursor, "studentFatherName");
            final int _cursorIndexOfStudentSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "studentSurname");
            final int _cursorIndexOfStudentITS = CursorUtil.getColumnIndexOrThrow(_cursor, "studentITS");
            final int _cursorIndexOfMobileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "mobileNumber");
            final int _cursorIndexOfStudentClass = CursorUtil.getColumnIndexOrThrow(_cursor, "studentClass");
            final int _cursorIndexOfCurrentJuz = CursorUtil.getColumnIndexOrThrow(_cursor, "currentJuz");
            final int _cursorIndexOfCurrentSurrah = CursorUtil.getColumnIndexOrThrow(_cursor, "currentSurrah");
            final int _cursorIndexOfCurrentAyat = CursorUtil.getColumnIndexOrThrow(_cursor, "currentAyat");
            // An empty result gives an empty list rather than null.
            final java.util.List<app.data.model.AmmaStudent> _result = new java.util.ArrayList<app.data.model.AmmaStudent>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final app.data.model.AmmaStudent _item;
                final java.lang.String _tmpDate;
                _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final java.lang.String _tmpStudentName;
                _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
                final java.lang.String _tmpStudentFatherName;
                _tmpStudentFatherName = _cursor.getString(_cursorIndexOfStudentFatherName);
                final java.lang.String _tmpStudentSurname;
                _tmpStudentSurname = _cursor.getString(_cursorIndexOfStudentSurname);
                final java.lang.String _tmpStudentITS;
                _tmpStudentITS = _cursor.getString(_cursorIndexOfStudentITS);
                final java.lang.String _tmpMobileNumber;
                _tmpMobileNumber = _cursor.getString(_cursorIndexOfMobileNumber);
                final java.lang.String _tmpStudentClass;
                _tmpStudentClass = _cursor.getString(_cursorIndexOfStudentClass);
                final JuzInfo _tmpCurrentJuz;
                // JuzInfo is null only when all three columns are NULL, so a row with currentJuz
                // set but the other two NULL still gets a JuzInfo whose surrah and ayat are null.
                // StudentDaoImpl writes NULL to all three columns both for a null JuzInfo and for
                // one with all-null parts, so either case reads back as null.
                if (_cursor.isNull(_cursorIndexOfCurrentJuz) && _cursor.isNull(_cursorIndexOfCurrentSurrah) && _cursor.isNull(_cursorIndexOfCurrentAyat)) {
                    _tmpCurrentJuz = null;
                } else {
                    final java.lang.String _tmpJuz;
                    _tmpJuz = _cursor.getString(_cursorIndexOfCurrentJuz);
                    final java.lang.String _tmpSurrah;
                    _tmpSurrah = _cursor.getString(_cursorIndexOfCurrentSurrah);
                    final java.lang.String _tmpAyat;
                    _tmpAyat = _cursor.getString(_cursorIndexOfCurrentAyat);
                    _tmpCurrentJuz = new JuzInfo(_tmpJuz,_tmpSurrah,_tmpAyat);
                }
                // The constructor takes the JuzInfo first and does not take the id, so
                // amma_student_id is set on the item just below.
                _item = new AmmaStudent(_tmpCurrentJuz,_tmpDate,_tmpStudentName,_tmpStudentFatherName,_tmpStudentSurname,_tmpStudentITS,_tmpMobileNumber,_tmpStudentClass);
                final int _tmpAmma_student_id;
                // A NULL id reads as 0, the same value that the insert turns into NULL.
                _tmpAmma_student_id = _cursor.getInt(_cursorIndexOfAmmaStudentId);
                _item.amma_student_id = _tmpAmma_student_id;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }
}
