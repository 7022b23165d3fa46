/*
 * Exposes the juz_Amma_Students table as a LiveData list sorted by student name. Three AsyncTask
 * subclasses insert, update or delete one student, each inside a transaction off the main thread.
 * The constructor fetches or lazily creates the student DAO cached on the database and builds the
 * list from it. The tasks receive that DAO through their constructors, and the repository exposes
 * it as its dao field. Each task casts the DAO to StudentDaoImpl to reach its adapters and
 * database.
 */
package app.data.repository;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;

import app.dao.StudentDao;
import app.dao.StudentDaoImpl;
import app.dao.StudentListCallable;
import app.data.model.AmmaStudent;

import com.ixmebex.musajjal.Database.StudentDatabase;
import com.ixmebex.musajjal.Database.StudentDatabase_Impl;

import java.util.List;

public class StudentRepository {

    public StudentDao dao;
    public LiveData<List<AmmaStudent>> students;

    public StudentRepository(Application app){
        StudentDatabase_Impl database = (StudentDatabase_Impl) StudentDatabase.getInstance(app);
        StudentDao studentDao;
        // the DAO is created once per database and cached on it
        if (database.ammaStudentDao != null) {
            studentDao = database.ammaStudentDao;
        } else {
            // The second null check under the lock stops two threads that both passed the first
            // check from each creating a DAO.
            synchronized (database) {
                if (database.ammaStudentDao == null) {
                    database.ammaStudentDao = new StudentDaoImpl(database);
                }
                studentDao = database.ammaStudentDao;
            }
        }
        dao = studentDao;
        StudentDaoImpl daoImpl = (StudentDaoImpl) studentDao;
        // Sorts ascending by studentName, and the 0 means the query has no bound arguments.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM juz_Amma_Students ORDER BY studentName ASC", 0);
        // The LiveData reloads when a write, such as one from the tasks below, invalidates
        // juz_Amma_Students while the list has active observers.
        students = daoImpl.db.getInvalidationTracker().createLiveData(new String[]{"juz_Amma_Students"}, false, new StudentListCallable(daoImpl, query));
    }


    public static class InsertStudentTask extends AsyncTask<AmmaStudent, Void, Void>{
        public StudentDao dao;

        public InsertStudentTask(StudentDao dao){
            this.dao = dao;
        }

        /**
         * Needs at least one argument, since ammaStudents[0] is read. A throwing insert skips
         * setTransactionSuccessful, so endTransaction rolls it back.
         */
        @Override
        protected Void doInBackground(AmmaStudent... ammaStudents) {
            StudentDaoImpl daoImpl = (StudentDaoImpl) dao;
            // the write runs inside a database transaction
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.insertAdapter.insert(ammaStudents[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class UpdateTask extends AsyncTask<AmmaStudent, Void, Void>{
        public StudentDao dao;

        public UpdateTask(StudentDao dao){
            this.dao = dao;
        }

        /**
         * Same shape as the insert task: only studentAmmas[0] is used, and endTransaction() runs even if
         * updateAdapter throws.
         */
        @Override
        protected Void doInBackground(AmmaStudent... studentAmmas) {
            StudentDaoImpl daoImpl = (StudentDaoImpl) dao;
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.updateAdapter.handle(studentAmmas[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }

    public static class DeleteAsyncTask extends AsyncTask<AmmaStudent, Void, Void>{
        public StudentDao dao;

        public DeleteAsyncTask(StudentDao dao){
            this.dao = dao;
        }

        /**
         * Delete follows the same pattern. assertNotMainThread makes Room reject the call on the
         * main thread unless the database allows main-thread queries.
         */
        @Override
        protected Void doInBackground(AmmaStudent... ammaStudents) {
            StudentDaoImpl daoImpl = (StudentDaoImpl) dao;
            daoImpl.db.assertNotMainThread();
            daoImpl.db.beginTransaction();
            try {
                daoImpl.deleteAdapter.handle(ammaStudents[0]);
                daoImpl.db.setTransactionSuccessful();
            } finally {
                daoImpl.db.endTransaction();
            }
            return null;
        }
    }
}
