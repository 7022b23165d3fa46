/*
 * Builds the two Room statement adapters that write AmmaRecord rows to the juz_amma_records table:
 * one inserts all thirteen columns and the other deletes by JA_Id. Both adapters use the
 * RoomDatabase passed to the constructor. That database is also kept in db so the query callables
 * in this package read through it. Each adapter pairs a SQL string from createQuery with a bind
 * method that fills its placeholders from one record, so placeholder positions must follow the
 * order of the column list.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.model.AmmaRecord;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AmmaRecordDaoImpl  implements AmmaRecordDao {
  // Read by AmmaRecordListCallable and AmmaRecordQueryCallable, which run their queries against
  // it.
  public final RoomDatabase db;

  public final EntityInsertionAdapter<AmmaRecord> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<AmmaRecord> deleteAdapter;

  public AmmaRecordDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<AmmaRecord>(database) {
      @Override
      public String createQuery() {
        // The third placeholder, JA_Id, is wrapped in nullif, so a JA_Id of 0 is written as NULL;
        // amma_ID is stored exactly as given. OR ABORT makes a constraint violation fail this
        // statement with an error.
        return "INSERT OR ABORT INTO `juz_amma_records` (`amma_ID`,`Date`,`JA_Id`,`JAstudentName`,`JAmobile`,`JAmurajaatJuz`,`JAmurajaatSurrah`,`JAmurajaatPoints`,`JAjadeedJuz`,`JAjadeedSurrah`,`JAAyat`,`JAjadeedPoints`,`remarks`) VALUES (?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, AmmaRecord value) {
        statement.b.bindLong(1, value.amma_ID);
        // A null string is bound as SQL NULL explicitly because bindString does not accept null;
        // the same pattern covers every string column up to position 13.
        if (value.Date == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.Date);
        }
        // JA_Id is an int and is bound directly; a value of 0 reaches the nullif above and is
        // stored as NULL.
        statement.b.bindLong(3, value.JA_Id);
        if (value.JAstudentName == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.JAstudentName);
        }
        if (value.JAmobile == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, value.JAmobile);
        }
        if (value.JAmurajaatJuz == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.JAmurajaatJuz);
        }
        if (value.JAmurajaatSurrah == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.JAmurajaatSurrah);
        }
        if (value.JAmurajaatPoints == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, value.JAmurajaatPoints);
        }
        if (value.JAjadeedJuz == null) {
          statement.b.bindNull(9);
        } else {
          statement.b.bindString(9, value.JAjadeedJuz);
        }
        if (value.JAjadeedSurrah == null) {
          statement.b.bindNull(10);
        } else {
          statement.b.bindString(10, value.JAjadeedSurrah);
        }
        if (value.JAAyat == null) {
          statement.b.bindNull(11);
        } else {
          statement.b.bindString(11, value.JAAyat);
        }
        if (value.JAjadeedPoints == null) {
          statement.b.bindNull(12);
        } else {
          statement.b.bindString(12, value.JAjadeedPoints);
        }
        if (value.remarks == null) {
          statement.b.bindNull(13);
        } else {
          statement.b.bindString(13, value.remarks);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AmmaRecord>(database) {
      @Override
      public String createQuery() {
        // Rows are matched on JA_Id alone, so no other field of the passed record affects which
        // rows are removed.
        return "DELETE FROM `juz_amma_records` WHERE `JA_Id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, AmmaRecord value) {
        statement.b.bindLong(1, value.JA_Id);
      }
    };
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }
}
