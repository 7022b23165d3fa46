/*
 * Builds the Room statement adapters that insert, delete and update AmmaStudent rows in the
 * juz_Amma_Students table. All three use the RoomDatabase passed to the constructor, which is also
 * kept in db for StudentListCallable. Insert and update bind eight student columns from the entity
 * itself and three more from its nested JuzInfo, flattening that object into currentJuz,
 * currentSurrah and currentAyat. Delete and update both locate the row by amma_student_id, so that
 * field must hold the stored row's key before either one is used.
 */
package app.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import app.data.model.AmmaStudent;
import app.data.model.JuzInfo;

import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudentDaoImpl  implements StudentDao {
  // Read by StudentListCallable so that its queries run on the same database.
  public final RoomDatabase db;

  public final EntityInsertionAdapter<AmmaStudent> insertAdapter;

  public final EntityDeletionOrUpdateAdapter<AmmaStudent> deleteAdapter;

  public final EntityDeletionOrUpdateAdapter<AmmaStudent> updateAdapter;

  public StudentDaoImpl(RoomDatabase database) {
    this.db = database;
    this.insertAdapter = new EntityInsertionAdapter<AmmaStudent>(database) {
      @Override
      public String createQuery() {
        // nullif on the first placeholder turns an amma_student_id of 0 into NULL, while the other
        // ten values are stored as given. A constraint violation aborts the insert.
        return "INSERT OR ABORT INTO `juz_Amma_Students` (`amma_student_id`,`date`,`studentName`,`studentFatherName`,`studentSurname`,`studentITS`,`mobileNumber`,`studentClass`,`currentJuz`,`currentSurrah`,`currentAyat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, AmmaStudent value) {
        // Bind positions follow the column list in the insert query, from 1 for the id through 11
        // for currentAyat.
        statement.b.bindLong(1, value.amma_student_id);
        if (value.date == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.date);
        }
        if (value.studentName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.studentName);
        }
        if (value.studentFatherName == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.studentFatherName);
        }
        if (value.studentSurname == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, value.studentSurname);
        }
        if (value.studentITS == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.studentITS);
        }
        if (value.mobileNumber == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.mobileNumber);
        }
        if (value.studentClass == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, value.studentClass);
        }
        // The field is read once into a local so that all three parts come from the same object. A
        // null JuzInfo writes NULL to all three columns, just as a JuzInfo whose parts are all
        // null does.
        final JuzInfo juzInfo = value.juzInfo;
        if (juzInfo != null) {
          if (juzInfo.currentJuz == null) {
            statement.b.bindNull(9);
          } else {
            statement.b.bindString(9, juzInfo.currentJuz);
          }
          if (juzInfo.currentSurrah == null) {
            statement.b.bindNull(10);
          } else {
            statement.b.bindString(10, juzInfo.currentSurrah);
          }
          if (juzInfo.currentAyat == null) {
            statement.b.bindNull(11);
          } else {
            statement.b.bindString(11, juzInfo.currentAyat);
          }
        } else {
          statement.b.bindNull(9);
          statement.b.bindNull(10);
          statement.b.bindNull(11);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<AmmaStudent>(database) {
      @Override
      public String createQuery() {
        // Only the id is bound, so no other field of the entity affects which row is deleted.
        return "DELETE FROM `juz_Amma_Students` WHERE `amma_student_id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, AmmaStudent value) {
        statement.b.bindLong(1, value.amma_student_id);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<AmmaStudent>(database) {
      @Override
      public String createQuery() {
        // There are twelve placeholders: eleven for the SET list and a twelfth for the WHERE
        // clause, and both the first and the twelfth are filled from amma_student_id. The key is
        // therefore rewritten with its own value and is not changed by this statement.
        return "UPDATE OR ABORT `juz_Amma_Students` SET `amma_student_id` = ?,`date` = ?,`studentName` = ?,`studentFatherName` = ?,`studentSurname` = ?,`studentITS` = ?,`mobileNumber` = ?,`studentClass` = ?,`currentJuz` = ?,`currentSurrah` = ?,`currentAyat` = ? WHERE `amma_student_id` = ?";
      }

      @Override
      public void bind(FrameworkSQLiteStatement statement, AmmaStudent value) {
        // Unlike the insert, this binds the id without nullif, so an id of 0 matches only a row
        // whose key is 0.
        statement.b.bindLong(1, value.amma_student_id);
        if (value.date == null) {
          statement.b.bindNull(2);
        } else {
          statement.b.bindString(2, value.date);
        }
        if (value.studentName == null) {
          statement.b.bindNull(3);
        } else {
          statement.b.bindString(3, value.studentName);
        }
        if (value.studentFatherName == null) {
          statement.b.bindNull(4);
        } else {
          statement.b.bindString(4, value.studentFatherName);
        }
        if (value.studentSurname == null) {
          statement.b.bindNull(5);
        } else {
          statement.b.bindString(5, value.studentSurname);
        }
        if (value.studentITS == null) {
          statement.b.bindNull(6);
        } else {
          statement.b.bindString(6, value.studentITS);
        }
        if (value.mobileNumber == null) {
          statement.b.bindNull(7);
        } else {
          statement.b.bindString(7, value.mobileNumber);
        }
        if (value.studentClass == null) {
          statement.b.bindNull(8);
        } else {
          statement.b.bindString(8, value.studentClass);
        }
        // This flattening matches the insert: a missing JuzInfo sets currentJuz, currentSurrah and
        // currentAyat to NULL on the updated row.
        final JuzInfo juzInfo = value.juzInfo;
        if (juzInfo != null) {
          if (juzInfo.currentJuz == null) {
            statement.b.bindNull(9);
          } else {
            statement.b.bindString(9, juzInfo.currentJuz);
          }
          if (juzInfo.currentSurrah == null) {
            statement.b.bindNull(10);
          } else {
            statement.b.bindString(10, juzInfo.currentSurrah);
          }
          if (juzInfo.currentAyat == null) {
            statement.b.bindNull(11);
          } else {
            statement.b.bindString(11, juzInfo.currentAyat);
          }
        } else {
          statement.b.bindNull(9);
          statement.b.bindNull(10);
          statement.b.bindNull(11);
        }
        // The id is bound last because the WHERE placeholder follows the eleven SET placeholders.
        statement.b.bindLong(12, value.amma_student_id);
      }
    };
    new AtomicBoolean(false);
  }
}
