// Stand-in for AndroidX Room's CursorUtil (room-runtime, served only as an AAR).
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    /** The index of the named column; throws IllegalArgumentException when the cursor has no such column. */
    public static int getColumnIndexOrThrow(Cursor c, String name) {
        // This stub does not retry with the name in backticks, which Room's CursorUtil tries
        // before it throws.
        return c.getColumnIndexOrThrow(name);
    }
}
