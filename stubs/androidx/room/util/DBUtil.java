// Stand-in for AndroidX Room's DBUtil (room-runtime, served only as an AAR): runs a query on the database.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class DBUtil {
    private DBUtil() {
    }

    /** Runs the query with its bound arguments; the caller closes the cursor. */
    public static Cursor query(RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        // maybeCopy is ignored here, while Room may copy a large result into memory when it is
        // set.
        return db.query(sqLiteQuery, signal);
    }
}
