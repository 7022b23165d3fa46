/*
 * Gives access to the juz_amma_records table. The constructor fetches or lazily creates the record
 * DAO stored on the shared database, then builds a LiveData list of all records with the newest
 * first. Two AsyncTask subclasses each take that DAO, which the repository exposes as its dao
 * field. Each task performs one insert or one delete inside a transaction, off the main thread.
 */
package app.data.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.dao.AmmaRecordDao;
import app.dao.AmmaRecordDaoImpl;
import app.dao.AmmaRecordListCallable;
import app.data.model.AmmaRecord;

import com.ixmebex.musajjal.Database.StudentDatabase;
import com.ixmebex.musajjal.Database.StudentDatabase_Impl;

import java.util.List;

public class JuzAmmaRepository {

    public AmmaRecordDao dao;
    public LiveData<List<AmmaRecord>> records;

    public JuzAmmaRepository(Application app){

        StudentDatabase_Impl database = (StudentDatabase_Impl) StudentDatabase.getInstance(app);
        AmmaRecordDao recordDao;
        // the DAO is created once per database and cached on it
        if (database.ammaRecordDao != null) {
            recordDao = database.ammaRecordDao;
        } else {
            // The null check is repeated while holding the lock. Without it, two threads that both
            // saw null before locking would each create a DAO.
            synchronized (database) {
                if (database.ammaRecordDao == null) {
                    database.ammaRecordDao = new AmmaRecordDaoImpl(database);
                }
                recordDao = database.ammaRecordDao;
            }
        }
        dao = recordDao;
        AmmaRecordDaoImpl daoImpl = (AmmaRecordDaoImpl) recordDao;
        // ORDER BY JA_Id DESC puts the highest id first, and the 0 means the query has no bound
        // arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM juz_amma_records ORDER BY JA_Id DESC", 0);
        // Room re-runs the callable whenever juz_amma_records changes while the LiveData is
        // observed, so the list refreshes after the tasks below write.
        records = daoImpl.db.getInvalidationTracker().createLiveData(new String[]{"juz_amma_records"}, false, new AmmaRecordListCallable(daoImpl, query));
    }



    public static class InsertTask extends AsyncTask<AmmaRecord, Void, Void> {

        public AmmaRecordDao dao;

        public InsertTask(AmmaRecordDao dao){

            this.dao = dao;

        }

        /**
         * Only ammaRecords[0] is inserted, so executing the task with no argument throws
         * ArrayIndexOutOfBoundsException. If insert throws, setTransactionSuccessful is skipped
         * and endTransaction rolls the write back.
         */
        @Override
        protected Void doInBackground(AmmaRecord... ammaRecords) {
            AmmaRecordDaoImpl daoImpl = (AmmaRecordDaoImpl) dao;
            // the write runs inside a database transaction
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.insertAdapter.insert(ammaRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class DeleteRecordAsyncTask extends AsyncTask<AmmaRecord, Void, Void> {

        public AmmaRecordDao dao;

        public DeleteRecordAsyncTask(AmmaRecordDao dao){

            this.dao = dao;

        }

        @Override
        protected Void doInBackground(AmmaRecord... ammaRecords) {
            AmmaRecordDaoImpl daoImpl = (AmmaRecordDaoImpl) dao;
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.deleteAdapter.handle(ammaRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

}
