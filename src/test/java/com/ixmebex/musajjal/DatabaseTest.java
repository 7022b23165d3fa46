/*
 * Checks the students_DB database through StudentDatabase's single instance and StudentViewModel
 * under Robolectric. A fresh database must hold exactly the expected tables and indices at version
 * 2. A file prepared at version 1 by versionOneFile must either upgrade with its rows intact or,
 * if a table's shape differs, fail on open with an IllegalStateException that sets expected
 * against found. Each version-1 test writes and closes its file before anything opens the
 * database, so the open has to upgrade that file.
 */
package com.ixmebex.musajjal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.data.model.NewRecord;
import app.database.StudentDatabaseCallback;
import app.viewmodels.StudentViewModel;

import com.ixmebex.musajjal.Database.StudentDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * students_DB is created, migrated from version 1 and validated as StudentDatabase and its callback say.
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private Application app;

    @Before
    public void setUp() {
        TestSupport.reset();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void newDatabaseGetsFourTablesAndTwoIndices() {
        SQLiteDatabase db = StudentDatabase.getInstance(app).getOpenDatabase();
        List<String> names = new ArrayList<>();
        // The filters drop SQLite's internal entries and android-prefixed ones such as
        // android_metadata, leaving only app tables and indices. ORDER BY name compares bytes, so
        // juz_Amma_Students (capital A, 65) sorts before juz_amma_records (lowercase a, 97).
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type IN ('table','index')"
                + " AND name NOT LIKE 'sqlite%' AND name NOT LIKE 'android%' ORDER BY name", null)) {
            while (c.moveToNext()) {
                names.add(c.getString(0));
            }
        }
        // Four app tables plus room_master_table and the two indices, seven names in all; an extra
        // or missing object changes the joined string.
        assertEquals("[index_juz_amma_records_amma_ID, index_newRecord_table_recordId, juz_Amma_Students,"
                + " juz_amma_records, newRecord_table, room_master_table, student_table]", names.toString());
        assertEquals(2, db.getVersion());
    }

    @Test
    public void versionOneFileIsMigratedAndKeepsItsStudent() {
        // The file is created and filled before the first getInstance call, so opening finds a
        // version-1 file and must upgrade it instead of creating a new one.
        SQLiteDatabase old = versionOneFile();
        old.execSQL("INSERT INTO student_table (student_id, date, studentName, studentFatherName, studentSurname,"
                + " studentITS, mobileNumber, studentClass, currentJuz, currentSurrah, currentAyat)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{7, "01-01-2024", "Ali", "Hasan", "Khan",
                "30412345", "0551234567", "5", "Juz 2", "Al-Baqarah", "142"});
        old.close();

        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The student is read back through the view model's LiveData, so the view model's query is
        // what opens the old file and upgrades it.
        StudentViewModel model = new ViewModelProvider(owner).get(StudentViewModel.class);
        // Waits for exactly one row; a migration that lost or doubled the student would never
        // reach size 1.
        List<NewRecord> students = observe(owner, model.allStudents, 1);
        NewRecord ali = students.get(0);
        assertEquals(7, ali.studentId);
        assertEquals("Ali Hasan Khan", ali.studentName + " " + ali.studentFatherName + " " + ali.studentSurname);
        assertEquals("0551234567", ali.mobileNumber);
        assertEquals("5", ali.studentClass);
        assertEquals("30412345", ali.studentITS);
        assertEquals("01-01-2024", ali.date);
        // The juz fields are read from the nested juzInfo object, while their columns sit flat in
        // student_table.
        assertEquals("Juz 2 Al-Baqarah 142", ali.juzInfo.currentJuz + " " + ali.juzInfo.currentSurrah + " " + ali.juzInfo.currentAyat);
        assertEquals(2, StudentDatabase.getInstance(app).getOpenDatabase().getVersion());
    }

    @Test
    public void versionOneFileWithChangedTableFailsWithCallbackMessage() {
        SQLiteDatabase old = versionOneFile();
        // Rebuilding the table with an extra JAstudentName column keeps the file at version 1 but
        // changes its schema, so only the check after migration can notice.
        old.execSQL("DROP TABLE juz_amma_records");
        old.execSQL("CREATE TABLE juz_amma_records (`amma_ID` INTEGER NOT NULL, `Date` TEXT,"
                + " `JA_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `JAstudentName` TEXT)");
        old.close();
        try {
            StudentDatabase.getInstance(app).getOpenDatabase();
            // fail throws an AssertionError, which the IllegalStateException catch does not
            // swallow, so an open that is wrongly accepted still fails the test.
            fail("a changed table was accepted");
        } catch (IllegalStateException e) {
            String message = e.getMessage();
            // The message must name the table with its entity class and an Expected section, then
            // a Found section that lists the extra column.
            assertTrue(message, message.contains("juz_amma_records(com.ixmebex.musajjal.Model.JuzAmmaRecords).\n Expected:\n"));
            assertTrue(message, message.contains("\n Found:\n") && message.contains("JAstudentName"));
        }
    }

    /** A students_DB file at version 1 holding the tables as the callback creates them. */
    private SQLiteDatabase versionOneFile() {
        File file = app.getDatabasePath("students_DB");
        // The databases folder may not exist yet in a fresh application, and openOrCreateDatabase
        // does not create missing parent folders.
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // createAllTables takes a SupportSQLiteDatabase, so the framework handle is wrapped; the
        // tables then match exactly what the callback creates.
        new StudentDatabaseCallback(null, 1).createAllTables(new FrameworkSQLiteDatabase(db));
        // Sets user_version to 1 so the next open treats the file as version 1 and runs the
        // upgrade to 2.
        db.setVersion(1);
        return db;
    }

    /** Observes the list with the activity until it holds {@code size} rows. */
    private static <T> List<T> observe(AppCompatActivity owner, LiveData<List<T>> list, int size) {
        // A no-op observer makes the LiveData active, and a query's LiveData only loads while it
        // has an active observer.
        list.observe(owner, rows -> { });
        // Polls until the value is non-null and exactly size rows long, then returns that same
        // list.
        TestSupport.waitFor(() -> list.getValue() != null && list.getValue().size() == size);
        return list.getValue();
    }
}
