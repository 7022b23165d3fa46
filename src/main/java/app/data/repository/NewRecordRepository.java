/*
 * Serves newRecord_table as two LiveData lists, split by the tasmeeRecords column. It also
 * provides insert, update and delete tasks, each changing one record inside a transaction off the
 * main thread. The constructor fetches or lazily creates the record DAO cached on the database and
 * also keeps the database's student DAO in the database field. It then builds both lists through
 * the record DAO's invalidation tracker. The three tasks take the record DAO in their
 * constructors; the repository exposes it as its dao field.
 */
package app.data.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.dao.AmmaBaseDao;
import app.dao.LoadAllRecordSummaries;
import app.dao.LoadAllRecords;
import app.dao.NewRecordDaoImpl;
import app.dao.RecordMarker;
import app.dao.StudentDaoImpl2;
import app.data.model.StudentRecord;

import com.ixmebex.musajjal.Database.StudentDatabase;
import com.ixmebex.musajjal.Database.StudentDatabase_Impl;

import java.util.List;

public class NewRecordRepository {

    //variables of the class


    public AmmaBaseDao dao;
    public LiveData<List<StudentRecord>> newRecords;
    public RecordMarker database;
    public LiveData<List<StudentRecord>> tasmeeRecords;

    public NewRecordRepository(Application app){
        StudentDatabase studentDatabase = StudentDatabase.getInstance(app);
        StudentDatabase_Impl databaseImpl = (StudentDatabase_Impl) studentDatabase;
        AmmaBaseDao recordDao;
        // the DAO is created once per database and cached on it
        if (databaseImpl.newRecordDao != null) {
            recordDao = databaseImpl.newRecordDao;
        } else {
            // Checking again while holding the lock stops two threads that both found null from
            // each creating a DAO.
            synchronized (databaseImpl) {
                if (databaseImpl.newRecordDao == null) {
                    databaseImpl.newRecordDao = new NewRecordDaoImpl(databaseImpl);
                }
                recordDao = databaseImpl.newRecordDao;
            }
        }
        dao = recordDao;
        // The student DAO is only stored here for callers; neither record list below reads from
        // it.
        database = studentDatabase.getStudentDao();
        ((StudentDaoImpl2) database).getStudents();
        NewRecordDaoImpl daoImpl = (NewRecordDaoImpl) dao;
        // Records whose tasmeeRecords is NULL form the new-records list, with the highest
        // newRecordId first.
        RoomSQLiteQuery newRecordsQuery = RoomSQLiteQuery.acquire("SELECT * FROM newRecord_table WHERE tasmeeRecords IS NULL ORDER BY newRecordId DESC", 0);
        newRecords = daoImpl.db.getInvalidationTracker().createLiveData(new String[]{"newRecord_table"}, false, new LoadAllRecords(daoImpl, newRecordsQuery));
        // In SQL, NULL != '' is not true, so this list excludes NULL rows as well as empty
        // strings. A row holding '' therefore appears in neither list. Only these six columns are
        // read.
        RoomSQLiteQuery tasmeeRecordsQuery = RoomSQLiteQuery.acquire("SELECT recordId, newRecordId, NRstudentName, NRdate, remarks, tasmeeRecords FROM newRecord_table WHERE tasmeeRecords != '' ORDER BY newRecordId DESC",
                0);
        // Both lists watch newRecord_table, so any write through the tasks below makes Room re-run
        // both queries for active observers.
        tasmeeRecords = daoImpl.db.getInvalidationTracker().createLiveData(new String[]{"newRecord_table"}, false, new LoadAllRecordSummaries(daoImpl, tasmeeRecordsQuery));
    }

    //inherit from Async Task
    public static class InsertNewRecordTask extends AsyncTask<StudentRecord, Void, Void>{
        public AmmaBaseDao dao;

        public InsertNewRecordTask(AmmaBaseDao dao){
            this.dao = dao;
        }

        /**
         * Only newRecords[0] is written, so at least one record must be passed. If insert throws,
         * setTransactionSuccessful is skipped and endTransaction rolls the write back.
         */
        @Override
        protected Void doInBackground(StudentRecord... newRecords) {
            NewRecordDaoImpl daoImpl = (NewRecordDaoImpl) dao;
            // the write runs inside a database transaction
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.insertAdapter.insert(newRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class UpdateTask extends AsyncTask<StudentRecord, Void, Void>{
        public AmmaBaseDao dao;

        public UpdateTask(AmmaBaseDao dao){
            this.dao = dao;
        }

        /**
         * Update has the same shape: one record, committed only if updateAdapter returns without
         * throwing.
         */
        @Override
        protected Void doInBackground(StudentRecord... studentRecords) {
            NewRecordDaoImpl daoImpl = (NewRecordDaoImpl) dao;
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.updateAdapter.handle(studentRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class DeleteNewRecordTask extends AsyncTask<StudentRecord, Void, Void>{
        public AmmaBaseDao dao;

        public DeleteNewRecordTask(AmmaBaseDao dao){
            this.dao = dao;
        }

        /**
         * Only the first record is deleted. Any further records are dropped.
         */
        @Override
        protected Void doInBackground(StudentRecord... studentRecords) {
            NewRecordDaoImpl daoImpl = (NewRecordDaoImpl) dao;
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.deleteAdapter.handle(studentRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }


}
