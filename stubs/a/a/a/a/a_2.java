// Stand-in for a short-named class of merged static helpers (served by no registry): Room's getColumnIndexOrThrow,
// and a not-null check.
package a.a.a.a;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a_2 {
    private a_2() {
    }

    /** Room's CursorUtil.getColumnIndexOrThrow. */
    public static int h0(Cursor c, String name) {
        return CursorUtil.getColumnIndexOrThrow(c, name);
    }

    /** Returns {@code reference}, or throws NullPointerException with {@code message} when it is null. */
    public static <T> T n(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
