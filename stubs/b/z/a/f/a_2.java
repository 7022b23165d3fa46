// Stand-in for AndroidX SQLite's FrameworkSQLiteDatabase under its short generated name (served only as an AAR):
// wraps the framework database, reachable through the public field.
package b.z.a.f;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import b.z.a.b_2;

public class a_2 implements b_2 {
    /** The framework database. */
    public final SQLiteDatabase b;

    public a_2(SQLiteDatabase database) {
        this.b = database;
    }

    @Override
    public Cursor query(String sql) {
        return b.rawQuery(sql, null);
    }
}
