/*
 * Concrete Room database. It supplies the version-2 open-helper delegate, registers four tables
 * with the invalidation tracker so observers of those tables are told about changes, and hands out
 * one lazily created DAO.
 */
package com.ixmebex.musajjal.Database;

import app.dao.AmmaBaseDao;
import app.dao.AmmaRecordDao;
import app.dao.RecordMarker;
import app.dao.StudentDao;
import app.dao.StudentDaoImpl2;
import app.database.StudentDatabaseCallback;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.List;

public final class StudentDatabase_Impl extends StudentDatabase {
    /**
     * The fields are volatile so that the double-checked locking in getStudentDao publishes a
     * fully built DAO to other threads.
     */
    public volatile StudentDao ammaStudentDao;
    public volatile AmmaRecordDao ammaRecordDao;
    public volatile RecordMarker studentDao;
    public volatile AmmaBaseDao newRecordDao;

    /**
     * Exposes the callback list that RoomDatabase keeps in mCallbacks, through a static accessor
     * taking the database instance.
     */
    public static List getCallbacks(StudentDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    @Override
    protected RoomOpenHelper.Delegate createOpenHelper() {
        return new StudentDatabaseCallback(this, 2);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "student_table", "newRecord_table", "juz_Amma_Students", "juz_amma_records");
    }

    @Override
    public RecordMarker getStudentDao() {
        // The fast path skips locking once the DAO exists. The second null check inside the lock
        // stops two threads from each creating one.
        if (this.studentDao != null) {
            return this.studentDao;
        }
        synchronized (this) {
            if (this.studentDao == null) {
                this.studentDao = new StudentDaoImpl2(this);
            }
            return this.studentDao;
        }
    }
}
