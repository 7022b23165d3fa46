/*
 * Holds one lazily built Room database named "students_DB" for the whole process, with a
 * registered migration from version 1 to 2 that leaves the schema unchanged.
 */
package com.ixmebex.musajjal.Database;

import android.content.Context;

import app.dao.RecordMarker;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class StudentDatabase extends RoomDatabase {

    public abstract RecordMarker getStudentDao();

    public static StudentDatabase INSTANCE;

    /**
     * The method is synchronized so that two first calls cannot build two databases. The
     * application context keeps the singleton from holding on to an activity.
     */
    public static synchronized StudentDatabase getInstance(Context context){
        if(INSTANCE==null){
            RoomDatabase.Builder<StudentDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), StudentDatabase.class, "students_DB");
            builder.addMigrations(MIGRATION_1_2);
            INSTANCE = builder.build();
        }
        return INSTANCE;
    }

    /**
     * Without a registered path from 1 to 2, Room would refuse to open an existing version-1
     * database. The empty body keeps the stored data as it is.
     */
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // nothing to migrate
        }
    };
}
