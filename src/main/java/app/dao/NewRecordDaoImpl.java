/*
 * Builds the three write statements for the record table that the loader classes in this package
 * read back. Insert replaces any conflicting row, while delete and update both locate their row by
 * newRecordId. The database handle in db is also what each loader queries through, so the loaders
 * depend on an instance of this class. tasmeeRecords is written as the surahName string of its
 * SurahName, and the loaders rebuild a SurahName from that string when reading.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.model.StudentRecord;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Room-backed implementation of AmmaBaseDao over `newRecord_table`. Each adapter pairs an SQL
 * string with a bind method. The bind method's positional indexes must follow that string's column
 * order exactly. Adding or reordering a column means editing the query, both bind methods and
 * every cursor reader together.
 */
public final class NewRecordDaoImpl implements AmmaBaseDao {
    /**
     * Shared with the loader classes, which reach it as dao.db to run their queries.
     */
    public final RoomDatabase db;

    /**
     * Writes a whole record and replaces any existing row that conflicts with it.
     */
    public final EntityInsertionAdapter<StudentRecord> insertAdapter;

    /**
     * Removes a row using only the record's newRecordId; no other field is consulted.
     */
    public final EntityDeletionOrUpdateAdapter<StudentRecord> deleteAdapter;

    /**
     * Rewrites every column of the row whose newRecordId equals the record's.
     */
    public final EntityDeletionOrUpdateAdapter<StudentRecord> updateAdapter;

    /**
     * All three adapters are bound to the same database passed in here, which is also kept in db.
     */
    public NewRecordDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertAdapter = new EntityInsertionAdapter<StudentRecord>(database) {
            @Override
            public String createQuery() {
                // nullif(?, 0) stores NULL when newRecordId is 0 and the value itself otherwise: a
                // newRecordId of 0 is written as NULL, while 7 is written as 7. OR REPLACE deletes
                // any existing row that would break a uniqueness constraint before the new row
                // goes in.
                return "INSERT OR REPLACE INTO `newRecord_table` (`recordId`,`NRdate`,`newRecordId`,`NRstudentName`,`NRmobile`,`murajaatJuz`,`murajaatPoints`,`juzHaaliJuz`,`juzHaaliSurrah`,`fromPage`,`toPage`,`juzHaaliPoints`,`jadeedJuz`,`jadeedSurrah`,`jadeedPage`,`toAyat`,`jadeedPoints`,`remarks`,`tasmeeRecords`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, StudentRecord value) {
                // Both id positions use bindLong with no null check, while each string field is
                // tested and bound as NULL when absent.
                stmt.b.bindLong(1, value.recordId);
                // A null date is bound explicitly as NULL, so the column is cleared rather than
                // left holding a stale value.
                if (value.nrDate == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.nrDate);
                }
                // This is the value nullif in the insert SQL compares against 0.
                stmt.b.bindLong(3, value.newRecordId);
                if (value.nrStudentName == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.nrStudentName);
                }
                if (value.nrMobile == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.nrMobile);
                }
                if (value.murajaatJuz == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.murajaatJuz);
                }
                if (value.murajaatPoints == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.murajaatPoints);
                }
                if (value.juzHaaliJuz == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.juzHaaliJuz);
                }
                if (value.juzHaaliSurrah == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.juzHaaliSurrah);
                }
                if (value.fromPage == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.fromPage);
                }
                if (value.toPage == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.toPage);
                }
                if (value.juzHaaliPoints == null) {
                    stmt.b.bindNull(12);
                } else {
                    stmt.b.bindString(12, value.juzHaaliPoints);
                }
                if (value.jadeedJuz == null) {
                    stmt.b.bindNull(13);
                } else {
                    stmt.b.bindString(13, value.jadeedJuz);
                }
                if (value.jadeedSurrah == null) {
                    stmt.b.bindNull(14);
                } else {
                    stmt.b.bindString(14, value.jadeedSurrah);
                }
                if (value.jadeedPage == null) {
                    stmt.b.bindNull(15);
                } else {
                    stmt.b.bindString(15, value.jadeedPage);
                }
                if (value.toAyat == null) {
                    stmt.b.bindNull(16);
                } else {
                    stmt.b.bindString(16, value.toAyat);
                }
                if (value.jadeedPoints == null) {
                    stmt.b.bindNull(17);
                } else {
                    stmt.b.bindString(17, value.jadeedPoints);
                }
                if (value.remarks == null) {
                    stmt.b.bindNull(18);
                } else {
                    stmt.b.bindString(18, value.remarks);
                }

                final String _tmp;
                // Only the surahName string is stored; a missing SurahName and a SurahName whose
                // surahName is null both end up as NULL.
                _tmp = value.tasmeeRecords != null ? value.tasmeeRecords.surahName : null;
                if (_tmp == null) {
                    stmt.b.bindNull(19);
                } else {
                    stmt.b.bindString(19, _tmp);
                }
            }
        };
        this.deleteAdapter = new EntityDeletionOrUpdateAdapter<StudentRecord>(database) {
            @Override
            public String createQuery() {
                // The record's newRecordId decides which row goes; a record whose id matches no
                // row deletes nothing.
                return "DELETE FROM `newRecord_table` WHERE `newRecordId` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, StudentRecord value) {
                // Bound with bindLong, so deleting with an id of 0 matches only a row whose
                // newRecordId is 0.
                stmt.b.bindLong(1, value.newRecordId);
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<StudentRecord>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values collide with a uniqueness constraint in
                // another row, that other row is deleted so the update can proceed.
                return "UPDATE OR REPLACE `newRecord_table` SET `recordId` = ?,`NRdate` = ?,`newRecordId` = ?,`NRstudentName` = ?,`NRmobile` = ?,`murajaatJuz` = ?,`murajaatPoints` = ?,`juzHaaliJuz` = ?,`juzHaaliSurrah` = ?,`fromPage` = ?,`toPage` = ?,`juzHaaliPoints` = ?,`jadeedJuz` = ?,`jadeedSurrah` = ?,`jadeedPage` = ?,`toAyat` = ?,`jadeedPoints` = ?,`remarks` = ?,`tasmeeRecords` = ? WHERE `newRecordId` = ?";
            }

            @Override
            public void bind(FrameworkSQLiteStatement stmt, StudentRecord value) {
                // Positions 1 to 19 mirror the insert binding exactly, so the two bind methods
                // must change together.
                stmt.b.bindLong(1, value.recordId);
                if (value.nrDate == null) {
                    stmt.b.bindNull(2);
                } else {
                    stmt.b.bindString(2, value.nrDate);
                }
                stmt.b.bindLong(3, value.newRecordId);
                if (value.nrStudentName == null) {
                    stmt.b.bindNull(4);
                } else {
                    stmt.b.bindString(4, value.nrStudentName);
                }
                if (value.nrMobile == null) {
                    stmt.b.bindNull(5);
                } else {
                    stmt.b.bindString(5, value.nrMobile);
                }
                if (value.murajaatJuz == null) {
                    stmt.b.bindNull(6);
                } else {
                    stmt.b.bindString(6, value.murajaatJuz);
                }
                if (value.murajaatPoints == null) {
                    stmt.b.bindNull(7);
                } else {
                    stmt.b.bindString(7, value.murajaatPoints);
                }
                if (value.juzHaaliJuz == null) {
                    stmt.b.bindNull(8);
                } else {
                    stmt.b.bindString(8, value.juzHaaliJuz);
                }
                if (value.juzHaaliSurrah == null) {
                    stmt.b.bindNull(9);
                } else {
                    stmt.b.bindString(9, value.juzHaaliSurrah);
                }
                if (value.fromPage == null) {
                    stmt.b.bindNull(10);
                } else {
                    stmt.b.bindString(10, value.fromPage);
                }
                if (value.toPage == null) {
                    stmt.b.bindNull(11);
                } else {
                    stmt.b.bindString(11, value.toPage);
                }
                if (value.juzHaaliPoints == null) {
                    stmt.b.bindNull(12);
                } else {
                    stmt.b.bindString(12, value.juzHaaliPoints);
                }
                if (value.jadeedJuz == null) {
                    stmt.b.bindNull(13);
                } else {
                    stmt.b.bindString(13, value.jadeedJuz);
                }
                if (value.jadeedSurrah == null) {
                    stmt.b.bindNull(14);
                } else {
                    stmt.b.bindString(14, value.jadeedSurrah);
                }
                if (value.jadeedPage == null) {
                    stmt.b.bindNull(15);
                } else {
                    stmt.b.bindString(15, value.jadeedPage);
                }
                if (value.toAyat == null) {
                    stmt.b.bindNull(16);
                } else {
                    stmt.b.bindString(16, value.toAyat);
                }
                if (value.jadeedPoints == null) {
                    stmt.b.bindNull(17);
                } else {
                    stmt.b.bindString(17, value.jadeedPoints);
                }
                if (value.remarks == null) {
                    stmt.b.bindNull(18);
                } else {
                    stmt.b.bindString(18, value.remarks);
                }

                final String _tmp;
                // Same conversion as the insert: the SurahName is flattened to its surahName
                // string, or to NULL.
                _tmp = value.tasmeeRecords != null ? value.tasmeeRecords.surahName : null;
                if (_tmp == null) {
                    stmt.b.bindNull(19);
                } else {
                    stmt.b.bindString(19, _tmp);
                }
                // The WHERE uses the same newRecordId as the SET at position 3, so this update
                // cannot move a record to a different newRecordId.
                stmt.b.bindLong(20, value.newRecordId);
            }
        };
        new AtomicBoolean(false);
    }
}
