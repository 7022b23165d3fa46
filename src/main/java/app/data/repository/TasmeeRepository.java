/*
 * Gives access to the records handled by the database's student DAO. The constructor stores that
 * DAO and takes its LiveData list of NewRecord objects from getStudents(). Three AsyncTask
 * subclasses insert, update or delete one NewRecord through the same DAO, each inside a
 * transaction and off the main thread. The DAO comes straight from getStudentDao() with no caching
 * in this class. Each task casts it to StudentDaoImpl2 to reach its adapters.
 */
package app.data.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import app.dao.RecordMarker;
import app.dao.StudentDaoImpl2;
import app.data.model.NewRecord;

import com.ixmebex.musajjal.Database.StudentDatabase;

import java.util.List;

public class TasmeeRepository {

    public RecordMarker dao;
    public LiveData<List<NewRecord>> records;

    public TasmeeRepository(Application application){
        dao = StudentDatabase.getInstance(application).getStudentDao();
        // The cast works only if getStudentDao() returns a StudentDaoImpl2; otherwise construction
        // throws ClassCastException.
        records = ((StudentDaoImpl2) dao).getStudents();
    }


    public static class InsertAsyncTask extends AsyncTask<NewRecord, Void, Void> {
        public RecordMarker dao;

        public InsertAsyncTask(RecordMarker dao){
            this.dao = dao;
        }

        /**
         * Only studentRecords[0] is inserted, so execute needs at least one record. If insert
         * throws, the transaction ends without being marked successful and is rolled back.
         */
        @Override
        protected Void doInBackground(NewRecord... studentRecords) {
            StudentDaoImpl2 daoImpl = (StudentDaoImpl2) dao;
            // the write runs inside a database transaction
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.insertAdapter.insert(studentRecords[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class UpdateAsyncTask extends AsyncTask<NewRecord, Void, Void> {
        public RecordMarker dao;

        public UpdateAsyncTask(RecordMarker dao){

            this.dao = dao;
        }

        /**
         * Update mirrors insert: one record, committed only when updateAdapter returns without
         * throwing.
         */
        @Override
        protected Void doInBackground(NewRecord... studentRecords) {
            StudentDaoImpl2 daoImpl = (StudentDaoImpl2) dao;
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

    public static class DeleteAsyncTask extends AsyncTask<NewRecord, Void, Void> {
        public RecordMarker dao;

        public DeleteAsyncTask(RecordMarker dao){
            this.dao = dao;
        }

        /**
         * Only the first record is deleted. Extra records are ignored.
         */
        @Override
        protected Void doInBackground(NewRecord... studentRecords) {
            StudentDaoImpl2 daoImpl = (StudentDaoImpl2) dao;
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
