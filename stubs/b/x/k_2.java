// Stand-in for AndroidX Room's RoomSQLiteQuery under its short generated name (served only as an AAR):
// d(sql, argCount) = acquire, f() = release.
package b.x;

import androidx.room.RoomSQLiteQuery;

public class k_2 extends RoomSQLiteQuery {
    protected k_2(String sql, int argCount) {
        super(sql, argCount);
    }

    /** Same as acquire. */
    public static k_2 d(String sql, int argCount) {
        return new k_2(sql, argCount);
    }

    /** Same as release. */
    public void f() {
        release();
    }
}
