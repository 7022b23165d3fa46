// Stand-in for AndroidX Room's DBUtil under its short generated name (served only as an AAR): a(...) = query.
package b.x.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

public final class b_2 {
    private b_2() {
    }

    /** Same as DBUtil.query. */
    public static Cursor a(RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(db, sqLiteQuery, maybeCopy, signal);
    }
}
