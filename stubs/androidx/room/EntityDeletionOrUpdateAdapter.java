// Stand-in for AndroidX Room's EntityDeletionOrUpdateAdapter (room-runtime, served only as an AAR): binds an entity
// into the DELETE or UPDATE statement and runs it.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/**
 * Calls noteWrite only when a row changed; the library's tracker learns of writes through SQLite
 * triggers instead.
 */
public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
    public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    /** Binds the entity's values (and its key) into the statement positions. */
    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    /** Deletes or updates the entity's row; returns the number of rows changed. */
    public int handle(T entity) {
        int changed;
        synchronized (this) {
            FrameworkSQLiteStatement statement = acquireStatement();
            bind(statement, entity);
            changed = statement.b.executeUpdateDelete();
        }
        if (changed > 0) {
            noteWrite();
        }
        return changed;
    }
}
