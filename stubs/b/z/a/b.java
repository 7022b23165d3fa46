// Stand-in for AndroidX SQLite's SupportSQLiteDatabase under a short generated name (served only as an AAR): the
// database handed to migrations.
package b.z.a;

import android.database.Cursor;

public interface b {
    /** Runs a query without arguments; the caller closes the cursor. */
    Cursor query(String sql);
}
