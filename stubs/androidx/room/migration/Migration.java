// Stand-in for AndroidX Room's Migration (room-runtime, served only as an AAR): moves a database file from
// startVersion to endVersion in migrate(database).
package androidx.room.migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class Migration {
    public final int startVersion;
    public final int endVersion;

    public Migration(int startVersion, int endVersion) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
    }

    /** Runs the changes; called inside the opening transaction. */
    public abstract void migrate(SupportSQLiteDatabase database);
}
