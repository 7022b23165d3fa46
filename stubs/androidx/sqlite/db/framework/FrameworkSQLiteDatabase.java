// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase (sqlite-framework, served only as an AAR): a
// SupportSQLiteDatabase over the framework database.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    private final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public Cursor query(String query) {
        return delegate.rawQuery(query, null);
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }
}
