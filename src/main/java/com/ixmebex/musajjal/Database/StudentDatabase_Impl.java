package com.ixmebex.musajjal.Database;

import app.dao.AmmaBaseDao;
import app.dao.AmmaRecordDao;
import app.dao.RecordMarker;
import app.dao.RecordMarkerImpl;
import app.dao.StudentDao;

import java.util.List;

public final class StudentDatabase_Impl extends StudentDatabase {
    /**
     * These fields are volatile so that the unlocked read in getStudentDao sees a fully
     * constructed DAO.
     */
    public volatile StudentDao pageDao;
    public volatile AmmaRecordDao recordDao;
    public volatile RecordMarker studentDao;
    public volatile AmmaBaseDao tasmeeDao;

    public static List getCallbacks(StudentDatabase_Impl impl) {
        return impl.h;
    }

    @Override
    public RecordMarker getStudentDao() {
        // The fast path skips the lock. The second null check inside the lock keeps a single
        // instance when two threads race past the first check.
        if (this.studentDao != null) {
            return this.studentDao;
        }
        synchronized (this) {
            if (this.studentDao == null) {
                this.studentDao = new RecordMarkerImpl(this);
            }
            return this.studentDao;
        }
    }
}
