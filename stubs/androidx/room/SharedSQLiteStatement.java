// Stand-in for AndroidX Room's SharedSQLiteStatement (room-runtime, served only as an AAR): the base of the entity
// adapters; compiles the adapter's SQL once per open database and knows which table it writes.
package androidx.room;

import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SharedSQLiteStatement {
    private static final Pattern WRITTEN_TABLE = Pattern.compile(
            "^\\s*(?:(?:INSERT|REPLACE)(?:\\s+OR\\s+\\w+)?\\s+INTO|UPDATE(?:\\s+OR\\s+\\w+)?|DELETE\\s+FROM)\\s+[`\"\\[]?(\\w+)",
            Pattern.CASE_INSENSITIVE);

    private final RoomDatabase roomDatabase;
    private SQLiteDatabase compiledOn;
    private FrameworkSQLiteStatement compiled;
    private String writtenTable;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.roomDatabase = database;
    }

    /** The SQL text of the statement. */
    public abstract String createQuery();

    /** Returns the statement with no bindings, compiling it on first use and again after the database was reopened. */
    FrameworkSQLiteStatement acquireStatement() {
        // Every caller gets this one statement, while Room's class makes a new one when the shared
        // one is taken.
        SQLiteDatabase open = roomDatabase.getOpenDatabase();
        if (compiled == null || compiledOn != open) {
            if (compiled != null) {
                compiled.b.close();
            }
            String sql = createQuery();
            compiled = new FrameworkSQLiteStatement(open.compileStatement(sql));
            compiledOn = open;
            writtenTable = tableWrittenBy(sql);
        }
        compiled.b.clearBindings();
        return compiled;
    }

    /** Tells the database that the statement changed its table. */
    void noteWrite() {
        // Room learns of writes from InvalidationTracker triggers, not from the table named in the
        // SQL text.
        roomDatabase.noteWrite(writtenTable);
    }

    static String tableWrittenBy(String sql) {
        Matcher matcher = WRITTEN_TABLE.matcher(sql);
        return matcher.find() ? matcher.group(1) : null;
    }
}
