/*
 * Maps student rows between the student_table database table and NewRecord objects for Room. The
 * constructor builds three statement adapters that share one database handle: insert and update
 * bind eleven values in the table's column order, while delete binds only the id. getStudents runs
 * a name-ordered SELECT through the database's invalidation tracker, so its LiveData reloads the
 * whole list whenever student_table is reported as changed. Each row is turned back into a
 * NewRecord, and the nested JuzInfo is rebuilt from the three progress columns.
 */
package app.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.model.JuzInfo;
import app.data.model.NewRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The three adapter fields are final and built once in the constructor, so the SQL each one uses
 * is fixed by its createQuery.
 */
public final class StudentDaoImpl2 implements RecordMarker {

    /**
     * The adapters and the getStudents query both run against this database, which also supplies
     * the invalidation tracker that drives the LiveData.
     */
    public final RoomDatabase db;

    public final EntityInsertionAdapter<NewRecord> insertAdapter;

    public final EntityDeletionOrUpdateAdapter<NewRecord> deleteAdapter;

    public final EntityDeletionOrUpdateAdapter<NewRecord> updateAdapter;


    public StudentDaoImpl2(RoomDatabase database) {
        this.db = database;
        // Insert uses OR REPLACE, so a row whose student_id already exists is replaced rather than
        // causing a constraint failure.
        this.insertAdapter = new EntityInsertionAdapter<NewRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, which makes SQLite pick the next id for
                // the INTEGER PRIMARY KEY AUTOINCREMENT column. For example, a NewRecord with
                // studentId 0 gets a new id, while studentId 7 writes row 7 and replaces any
                // existing row 7. The eleven placeholders follow the column list, so the positions
                // in bind must move with it.
                return "INSERT OR REPLACE INTO `student_table` (`student_id`,`date`,`studentName`,`studentFatherName`,`studentSurname`,`studentITS`,`mobileNumber`,`studentClass`,`currentJuz`,`currentSurrah`,`currentAyat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement, NewRecord entity)
            {
                // Position 1 is the value that nullif checks; it is bound as a long, so it is
                // never bound as NULL here.
                statement.b.bindLong(1, entity.studentId);
                // Each text field binds NULL explicitly when its Java value is null, which keeps
                // positions 2 to 8 in step with the column list.
                if (entity.date == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, entity.date);
                }
                if (entity.studentName == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, entity.studentName);
                }
                if (entity.studentFatherName == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, entity.studentFatherName);
                }
                if (entity.studentSurname == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, entity.studentSurname);
                }
                if (entity.studentITS == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, entity.studentITS);
                }
                if (entity.mobileNumber == null) {
                    statement.b.bindNull(7);
                } else {
                    statement.b.bindString(7, entity.mobileNumber);
                }
                if (entity.studentClass == null) {
                    statement.b.bindNull(8);
                } else {
                    statement.b.bindString(8, entity.studentClass);
                }
                // A missing juzInfo stores NULL in all three progress columns. getStudents
                // turns three NULLs back into a null juzInfo, so a JuzInfo whose three fields
                // are all null also reads back as null.
                final JuzInfo _tmpCurrentpoint = entity.juzInfo;
                if (_tmpCurrentpoint != null) {
                    if (_tmpCurrentpoint.currentJuz == null) {
                        statement.b.bindNull(9);
                    } else {
                        statement.b.bindString(9, _tmpCurrentpoint.currentJuz);
                    }
                    if (_tmpCurrentpoint.currentSurrah == null) {
                        statement.b.bindNull(10);
                    } else {
                        statement.b.bindString(10, _tmpCurrentpoint.currentSurrah);
                    }
                    if (_tmpCurrentpoint.currentAyat == null) {
                        statement.b.bindNull(11);
                    } else {
                        statement.b.bindString(11, _tmpCurrentpoint.currentAyat);
                    }
                } else {
                    statement.b.bindNull(9);
                    statement.b.bindNull(10);
                    statement.b.bindNull(11);
                }
            }
        };
        // Delete matches on student_id alone, so only the entity's id matters and its other fields
        // are ignored; an id with no matching row deletes nothing.
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<NewRecord>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `student_table` WHERE `student_id` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement, NewRecord entity) {
                statement.b.bindLong(1, entity.studentId);
            }
        };
        // Update rewrites all eleven columns of the row whose student_id equals the entity's id;
        // OR REPLACE settles a constraint conflict by removing the conflicting row.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<NewRecord>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `student_table` SET `student_id` = ?,`date` = ?,`studentName` = ?,`studentFatherName` = ?,`studentSurname` = ?,`studentITS` = ?,`mobileNumber` = ?,`studentClass` = ?,`currentJuz` = ?,`currentSurrah` = ?,`currentAyat` = ? WHERE `student_id` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement statement, NewRecord entity)
            {
                // Positions 1 to 11 repeat the insert binding but without nullif, so an entity
                // with id 0 is written as 0 and matches no row unless a row with id 0 exists.
                statement.b.bindLong(1, entity.studentId);
                if (entity.date == null) {
                    statement.b.bindNull(2);
                } else {
                    statement.b.bindString(2, entity.date);
                }
                if (entity.studentName == null) {
                    statement.b.bindNull(3);
                } else {
                    statement.b.bindString(3, entity.studentName);
                }
                if (entity.studentFatherName == null) {
                    statement.b.bindNull(4);
                } else {
                    statement.b.bindString(4, entity.studentFatherName);
                }
                if (entity.studentSurname == null) {
                    statement.b.bindNull(5);
                } else {
                    statement.b.bindString(5, entity.studentSurname);
                }
                if (entity.studentITS == null) {
                    statement.b.bindNull(6);
                } else {
                    statement.b.bindString(6, entity.studentITS);
                }
                if (entity.mobileNumber == null) {
                    statement.b.bindNull(7);
                } else {
                    statement.b.bindString(7, entity.mobileNumber);
                }
                if (entity.studentClass == null) {
                    statement.b.bindNull(8);
                } else {
                    statement.b.bindString(8, entity.studentClass);
                }
                final JuzInfo _tmpCurrentpoint = entity.juzInfo;
                if (_tmpCurrentpoint != null) {
                    if (_tmpCurrentpoint.currentJuz == null) {
                        statement.b.bindNull(9);
                    } else {
                        statement.b.bindString(9, _tmpCurrentpoint.currentJuz);
                    }
                    if (_tmpCurrentpoint.currentSurrah == null) {
                        statement.b.bindNull(10);
                    } else {
                        statement.b.bindString(10, _tmpCurrentpoint.currentSurrah);
                    }
                    if (_tmpCurrentpoint.currentAyat == null) {
                        statement.b.bindNull(11);
                    } else {
                        statement.b.bindString(11, _tmpCurrentpoint.currentAyat);
                    }
                } else {
                    statement.b.bindNull(9);
                    statement.b.bindNull(10);
                    statement.b.bindNull(11);
                }
                // Position 12 is the WHERE value. Binding the same id as position 1 leaves the
                // primary key unchanged, so the matched row is updated in place.
                statement.b.bindLong(12, entity.studentId);
            }
        };
        new AtomicBoolean(false);
    }

    /* Returns all student records ordered by name */
    public LiveData<List<NewRecord>> getStudents() {
        // The query has no placeholders, hence 0 arguments. It is acquired once here and reused by
        // every rerun of the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM student_table ORDER BY studentName ASC", 0);
        // false marks the query as not run inside a transaction. The table list tells the tracker
        // which table's changes rerun call and post a fresh list to observers.
        return db.getInvalidationTracker().createLiveData(new String[]{"student_table"}, false, new Callable<List<NewRecord>>() {
            @Override
            public List<NewRecord> call() throws Exception {
                // The query runs without a cancellation signal. The cursor is closed in finally,
                // so it is released even if a column lookup or read throws.
                Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Indexes are looked up by name once per run, so the column order of SELECT *
                    // does not matter; getColumnIndexOrThrow throws if a column is absent, which
                    // fails the whole load.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "student_id");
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

                    // The list is sized to the row count, so an empty table yields an empty list
                    // rather than null.
                    final List<NewRecord> _result = new ArrayList<NewRecord>(_cursor.getCount());
                    // The cursor starts before the first row and moveToNext returns false after
                    // the last, so each row is visited once, in studentName order.
                    while (_cursor.moveToNext()) {
                        final String _tmpDate;
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpStudentName;
                        _tmpStudentName = _cursor.getString(_cursorIndexOfStudentName);
                        final String _tmpStudentFather;
                        _tmpStudentFather = _cursor.getString(_cursorIndexOfStudentFatherName);
                        final String _tmpStudentSurname;
                        _tmpStudentSurname = _cursor.getString(_cursorIndexOfStudentSurname);
                        final String _tmpStudentITSNUmber;
                        _tmpStudentITSNUmber = _cursor.getString(_cursorIndexOfStudentITS);
                        final String _tmpMobile;
                        _tmpMobile = _cursor.getString(_cursorIndexOfMobileNumber);
                        final String _tmpStudentClass;
                        _tmpStudentClass = _cursor.getString(_cursorIndexOfStudentClass);
                        final JuzInfo _tmpCurrentpoint;
                        // juzInfo is null only when all three columns are NULL. If any one
                        // has a value, a JuzInfo is built and the other fields stay null inside
                        // it.
                        if (_cursor.isNull(_cursorIndexOfCurrentJuz) && _cursor.isNull(_cursorIndexOfCurrentSurrah) && _cursor.isNull(_cursorIndexOfCurrentAyat)) {
                            _tmpCurrentpoint = null;
                        } else {
                            final String _tmpCurrentJuz;
                            _tmpCurrentJuz = _cursor.getString(_cursorIndexOfCurrentJuz);
                            final String _tmpCurrentSurrah;
                            _tmpCurrentSurrah = _cursor.getString(_cursorIndexOfCurrentSurrah);
                            final String _tmpCurrentAyat;
                            _tmpCurrentAyat = _cursor.getString(_cursorIndexOfCurrentAyat);
                            // Juz, surah and ayat are passed in the same order as bind positions 9
                            // to 11.
                            _tmpCurrentpoint = new JuzInfo(_tmpCurrentJuz, _tmpCurrentSurrah, _tmpCurrentAyat);
                        }
                        // The constructor takes name, father name, surname, class, ITS, mobile,
                        // juzInfo, then date, which is not the column order. Swapping two
                        // String arguments here still compiles but mixes up fields.
                        NewRecord newRecord=new NewRecord(_tmpStudentName,_tmpStudentFather,_tmpStudentSurname,_tmpStudentClass,_tmpStudentITSNUmber,_tmpMobile,_tmpCurrentpoint,_tmpDate);
                        final int _tmpStudentId;
                        // The id is read with getInt and assigned after construction, because the
                        // constructor call above takes no id.
                        _tmpStudentId=_cursor.getInt(_cursorIndexOfId);
                        newRecord.studentId = _tmpStudentId;
                        _result.add(newRecord);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            @Override
            public void finalize () {
                // Releases the pooled query only when the callable is finalized. It has to stay
                // acquired until then, because every LiveData refresh runs it again.
                _statement.release();
            }
        });
    }

}
