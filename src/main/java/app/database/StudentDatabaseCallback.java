/*
 * Supplies the schema steps that Room's open helper calls for this database: creating every table
 * and index on a fresh file, and checking an existing file against the expected layout.
 * createAllTables builds two pairs of tables, each a student table plus a records table whose id
 * column references it with cascading update and delete, and then writes the identity hash row.
 * onValidateSchema rebuilds the expected description of each of the four tables in the same order
 * and compares it with what the open database reports, stopping at the first mismatch. The two
 * methods restate one schema, so they must change together.
 */
package app.database;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import b.x.q.c_2;

import com.ixmebex.musajjal.Database.StudentDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class StudentDatabaseCallback extends RoomOpenHelper.Delegate {
    public final StudentDatabase_Impl database;

    /**
     * version goes to the Delegate superclass, which keeps it as the schema version; the database
     * reference is only stored here.
     */
    public StudentDatabaseCallback(StudentDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets the statement run against a file that already has the table without
        // failing. student_id is AUTOINCREMENT, so ids of deleted rows are not handed out again,
        // and this is the column that the DAO's nullif(?, 0) relies on to assign new ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `student_table` (`student_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `studentName` TEXT, `studentFatherName` TEXT, `studentSurname` TEXT, `studentITS` TEXT, `mobileNumber` TEXT, `studentClass` TEXT, `currentJuz` TEXT, `currentSurrah` TEXT, `currentAyat` TEXT)");
        // recordId links each record to a student row. With ON DELETE CASCADE, deleting a student
        // removes its records, and with ON UPDATE CASCADE, recordId follows a change of the
        // student's id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `newRecord_table` (`recordId` INTEGER NOT NULL, `NRdate` TEXT, `newRecordId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `NRstudentName` TEXT, `NRmobile` TEXT, `murajaatJuz` TEXT, `murajaatPoints` TEXT, `juzHaaliJuz` TEXT, `juzHaaliSurrah` TEXT, `fromPage` TEXT, `toPage` TEXT, `juzHaaliPoints` TEXT, `jadeedJuz` TEXT, `jadeedSurrah` TEXT, `jadeedPage` TEXT, `toAyat` TEXT, `jadeedPoints` TEXT, `remarks` TEXT, `tasmeeRecords` TEXT, FOREIGN KEY(`recordId`) REFERENCES `student_table`(`student_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Indexes the child key column so that lookups and cascades by recordId need not scan the
        // whole table; its name must match the one checked in onValidateSchema.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_newRecord_table_recordId` ON `newRecord_table` (`recordId`)");
        // Has the same eleven columns as student_table except the key, which is named
        // amma_student_id, so this separate table keeps its own id sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `juz_Amma_Students` (`amma_student_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT, `studentName` TEXT, `studentFatherName` TEXT, `studentSurname` TEXT, `studentITS` TEXT, `mobileNumber` TEXT, `studentClass` TEXT, `currentJuz` TEXT, `currentSurrah` TEXT, `currentAyat` TEXT)");
        // Mirrors newRecord_table for the second student table: amma_ID must match an
        // amma_student_id, with the same cascading rules.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `juz_amma_records` (`amma_ID` INTEGER NOT NULL, `Date` TEXT, `JA_Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `JAstudentName` TEXT, `JAmobile` TEXT, `JAmurajaatJuz` TEXT, `JAmurajaatSurrah` TEXT, `JAmurajaatPoints` TEXT, `JAjadeedJuz` TEXT, `JAjadeedSurrah` TEXT, `JAAyat` TEXT, `JAjadeedPoints` TEXT, `remarks` TEXT, FOREIGN KEY(`amma_ID`) REFERENCES `juz_Amma_Students`(`amma_student_id`) ON UPDATE CASCADE ON DELETE CASCADE )");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_juz_amma_records_amma_ID` ON `juz_amma_records` (`amma_ID`)");
        // This is Room's own bookkeeping table, and the row written next stores the identity hash
        // for this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,"
                + "identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row for this id even if the statement runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash)"
                + " VALUES(42, '9092f79e042463613098a8ba18b212ac')");
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity equals the column count, 11. Each entry mirrors the CREATE statement in createAllTables():
        // true appears exactly on the NOT NULL columns, and 1 appears only on the primary key
        // column. A change to the table definition has to be made in both places.
        final HashMap<String, c_2.a_2> _columnsStudentTable = new HashMap<>(11);
        _columnsStudentTable.put("student_id", new c_2.a_2("student_id", "INTEGER", true, 1, null, 1));
        _columnsStudentTable.put("date", new c_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("studentName", new c_2.a_2("studentName", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("studentFatherName", new c_2.a_2("studentFatherName", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("studentSurname", new c_2.a_2("studentSurname", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("studentITS", new c_2.a_2("studentITS", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("mobileNumber", new c_2.a_2("mobileNumber", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("studentClass", new c_2.a_2("studentClass", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("currentJuz", new c_2.a_2("currentJuz", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("currentSurrah", new c_2.a_2("currentSurrah", "TEXT", false, 0, null, 1));
        _columnsStudentTable.put("currentAyat", new c_2.a_2("currentAyat", "TEXT", false, 0, null, 1));
        // student_table has no foreign keys and no indices, so both sets are empty, and the table
        // found on disk must likewise report none for equals to pass.
        final HashSet<c_2.b_2> _foreignKeysStudentTable = new HashSet<>(0);
        final HashSet<c_2.d_2> _indicesStudentTable = new HashSet<>(0);
        final c_2 _infoStudentTable = new c_2("student_table", _columnsStudentTable, _foreignKeysStudentTable, _indicesStudentTable);
        // The expected description built from the map and sets above is compared by equals with
        // the object returned for the table as it exists in _db.
        final c_2 _existingStudentTable = c_2.a(_db, "student_table");
        // On a mismatch the method returns at once with a failed result whose message prints
        // expected and found side by side, so later tables are not checked.
        if (!_infoStudentTable.equals(_existingStudentTable)) {
            return new RoomOpenHelper.ValidationResult(false, "student_table(com.ixmebex.musajjal.Model.Student).\n"
                    + " Expected:\n" + _infoStudentTable + "\n"
                    + " Found:\n" + _existingStudentTable);
        }
        // Capacity 19 equals the column count of newRecord_table. The two INTEGER NOT NULL columns
        // are recordId, the foreign key, and newRecordId, the primary key, which is the only one
        // marked 1.
        final HashMap<String, c_2.a_2> _columnsNewRecordTable = new HashMap<>(19);
        _columnsNewRecordTable.put("recordId", new c_2.a_2("recordId", "INTEGER", true, 0, null, 1));
        _columnsNewRecordTable.put("NRdate", new c_2.a_2("NRdate", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("newRecordId", new c_2.a_2("newRecordId", "INTEGER", true, 1, null, 1));
        _columnsNewRecordTable.put("NRstudentName", new c_2.a_2("NRstudentName", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("NRmobile", new c_2.a_2("NRmobile", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("murajaatJuz", new c_2.a_2("murajaatJuz", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("murajaatPoints", new c_2.a_2("murajaatPoints", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("juzHaaliJuz", new c_2.a_2("juzHaaliJuz", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("juzHaaliSurrah", new c_2.a_2("juzHaaliSurrah", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("fromPage", new c_2.a_2("fromPage", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("toPage", new c_2.a_2("toPage", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("juzHaaliPoints", new c_2.a_2("juzHaaliPoints", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("jadeedJuz", new c_2.a_2("jadeedJuz", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("jadeedSurrah", new c_2.a_2("jadeedSurrah", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("jadeedPage", new c_2.a_2("jadeedPage", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("toAyat", new c_2.a_2("toAyat", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("jadeedPoints", new c_2.a_2("jadeedPoints", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("remarks", new c_2.a_2("remarks", "TEXT", false, 0, null, 1));
        _columnsNewRecordTable.put("tasmeeRecords", new c_2.a_2("tasmeeRecords", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysNewRecordTable = new HashSet<>(1);
        // Describes the single foreign key: parent table student_table, both actions CASCADE,
        // child column recordId and parent column student_id, matching the REFERENCES clause in
        // createAllTables().
        _foreignKeysNewRecordTable.add(new c_2.b_2("student_table", "CASCADE", "CASCADE", Arrays.asList("recordId"), Arrays.asList("student_id")));
        final HashSet<c_2.d_2> _indicesNewRecordTable = new HashSet<>(1);
        // The index name and its single column repeat the CREATE INDEX statement in createAllTables().
        _indicesNewRecordTable.add(new c_2.d_2("index_newRecord_table_recordId", false, Arrays.asList("recordId")));
        final c_2 _infoNewRecordTable = new c_2("newRecord_table", _columnsNewRecordTable, _foreignKeysNewRecordTable, _indicesNewRecordTable);
        final c_2 _existingNewRecordTable = c_2.a(_db, "newRecord_table");
        if (!_infoNewRecordTable.equals(_existingNewRecordTable)) {
            return new RoomOpenHelper.ValidationResult(false, "newRecord_table(com.ixmebex.musajjal.Model.NewRecord).\n"
                    + " Expected:\n" + _infoNewRecordTable + "\n"
                    + " Found:\n" + _existingNewRecordTable);
        }

        // Capacity 11 matches juz_Amma_Students, whose columns match student_table's apart from
        // the key column amma_student_id.
        final HashMap<String, c_2.a_2> _columnsJuzAmmaStudents = new HashMap<>(11);
        _columnsJuzAmmaStudents.put("amma_student_id", new c_2.a_2("amma_student_id", "INTEGER", true, 1, null, 1));
        _columnsJuzAmmaStudents.put("date", new c_2.a_2("date", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("studentName", new c_2.a_2("studentName", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("studentFatherName", new c_2.a_2("studentFatherName", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("studentSurname", new c_2.a_2("studentSurname", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("studentITS", new c_2.a_2("studentITS", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("mobileNumber", new c_2.a_2("mobileNumber", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("studentClass", new c_2.a_2("studentClass", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("currentJuz", new c_2.a_2("currentJuz", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("currentSurrah", new c_2.a_2("currentSurrah", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaStudents.put("currentAyat", new c_2.a_2("currentAyat", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysJuzAmmaStudents = new HashSet<>(0);
        final HashSet<c_2.d_2> _indicesJuzAmmaStudents = new HashSet<>(0);
        final c_2 _infoJuzAmmaStudents = new c_2("juz_Amma_Students", _columnsJuzAmmaStudents, _foreignKeysJuzAmmaStudents, _indicesJuzAmmaStudents);
        final c_2 _existingJuzAmmaStudents = c_2.a(_db, "juz_Amma_Students");
        if (!_infoJuzAmmaStudents.equals(_existingJuzAmmaStudents)) {
            return new RoomOpenHelper.ValidationResult(false, "juz_Amma_Students(com.ixmebex.musajjal.Model.JuzAmmaStudent).\n"
                    + " Expected:\n" + _infoJuzAmmaStudents + "\n"
                    + " Found:\n" + _existingJuzAmmaStudents);
        }
        // Capacity 13 matches juz_amma_records; amma_ID and JA_Id are its INTEGER NOT NULL pair,
        // and JA_Id alone is marked as the primary key.
        final HashMap<String, c_2.a_2> _columnsJuzAmmaRecords = new HashMap<>(13);
        _columnsJuzAmmaRecords.put("amma_ID", new c_2.a_2("amma_ID", "INTEGER", true, 0, null, 1));
        _columnsJuzAmmaRecords.put("Date", new c_2.a_2("Date", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JA_Id", new c_2.a_2("JA_Id", "INTEGER", true, 1, null, 1));
        _columnsJuzAmmaRecords.put("JAstudentName", new c_2.a_2("JAstudentName", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAmobile", new c_2.a_2("JAmobile", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAmurajaatJuz", new c_2.a_2("JAmurajaatJuz", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAmurajaatSurrah", new c_2.a_2("JAmurajaatSurrah", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAmurajaatPoints", new c_2.a_2("JAmurajaatPoints", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAjadeedJuz", new c_2.a_2("JAjadeedJuz", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAjadeedSurrah", new c_2.a_2("JAjadeedSurrah", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAAyat", new c_2.a_2("JAAyat", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("JAjadeedPoints", new c_2.a_2("JAjadeedPoints", "TEXT", false, 0, null, 1));
        _columnsJuzAmmaRecords.put("remarks", new c_2.a_2("remarks", "TEXT", false, 0, null, 1));
        final HashSet<c_2.b_2> _foreignKeysJuzAmmaRecords = new HashSet<>(1);
        // The foreign key and index repeat the REFERENCES clause and CREATE INDEX for
        // juz_amma_records, each over a single column.
        _foreignKeysJuzAmmaRecords.add(new c_2.b_2("juz_Amma_Students", "CASCADE", "CASCADE", Arrays.asList("amma_ID"), Arrays.asList("amma_student_id")));
        final HashSet<c_2.d_2> _indicesJuzAmmaRecords = new HashSet<>(1);
        _indicesJuzAmmaRecords.add(new c_2.d_2("index_juz_amma_records_amma_ID", false, Arrays.asList("amma_ID")));
        final c_2 _infoJuzAmmaRecords = new c_2("juz_amma_records", _columnsJuzAmmaRecords, _foreignKeysJuzAmmaRecords, _indicesJuzAmmaRecords);
        final c_2 _existingJuzAmmaRecords = c_2.a(_db, "juz_amma_records");
        if (!_infoJuzAmmaRecords.equals(_existingJuzAmmaRecords)) {
            return new RoomOpenHelper.ValidationResult(false, "juz_amma_records(com.ixmebex.musajjal.Model.JuzAmmaRecords).\n"
                    + " Expected:\n" + _infoJuzAmmaRecords + "\n"
                    + " Found:\n" + _existingJuzAmmaRecords);
        }
        // This is reached only when all four tables matched, and a successful result carries a
        // null message.
        return new RoomOpenHelper.ValidationResult(true, null);
    }

}
