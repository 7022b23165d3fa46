// Stand-in for AndroidX SQLite's SupportSQLiteDatabase (sqlite, served only as an AAR): the database handed to
// migrations, to the open-helper delegate and to TableInfo.
package androidx.sqlite.db;

import android.database.Cursor;

/**
 * Only query and execSQL are declared, while the AndroidX interface also has transactions,
 * inserts, updates and more.
 */
public interface SupportSQLiteDatabase {
    /** Runs a query without arguments; the caller closes the cursor. */
    Cursor query(String query);

    /** Runs one SQL statement that returns no data. */
    void execSQL(String sql);
}
