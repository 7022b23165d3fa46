// Stand-in for a short-named class of merged static helpers (served by no registry): Room's databaseBuilder and
// getColumnIndexOrThrow.
package a.a.a.a;

import android.content.Context;
import android.database.Cursor;

import androidx.room.util.CursorUtil;

import b.x.i_2;

public final class a_2 {
    private a_2() {
    }

    /** Room's databaseBuilder: a builder for the database class, stored in the file {@code name}. */
    public static <T extends i_2> i_2.a_2<T> O(Context context, Class<T> klass, String name) {
        return new i_2.a_2<>(context, klass, name);
    }

    /** Room's CursorUtil.getColumnIndexOrThrow. */
    public static int h0(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }
}
