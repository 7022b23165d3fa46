// Stand-in for AndroidX SQLite's FrameworkSQLiteStatement (sqlite-framework, served only as an AAR): wraps the
// framework's compiled statement, which the DAO binders fill through the public field.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteStatement;

/**
 * This stub has no execute or bind methods of its own, unlike the AndroidX class, so callers reach
 * the framework statement through b.
 */
public class FrameworkSQLiteStatement {
    /** The framework statement (bindLong / bindString / bindNull). */
    public final SQLiteStatement b;

    public FrameworkSQLiteStatement(SQLiteStatement statement) {
        this.b = statement;
    }
}
