// Stand-in for AndroidX Room's Room entry point (room-runtime, served only as an AAR): makes database builders.
package androidx.room;

import android.content.Context;

/**
 * Builds without checking the name; the library rejects a null or blank one.
 */
public class Room {
    private Room() {
    }

    /** A builder for the database class {@code klass}, stored in the file {@code name}. */
    public static <T extends RoomDatabase> RoomDatabase.Builder<T> databaseBuilder(Context context, Class<T> klass, String name) {
        return new RoomDatabase.Builder<>(context, klass, name);
    }
}
