// Stand-in for AndroidX Room's EntityInsertionAdapter (room-runtime, served only as an AAR): binds an entity into the
// INSERT statement and runs it.
package androidx.room;

import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

/**
 * Calls noteWrite after each insert; the library's tracker learns of writes through SQLite
 * triggers instead.
 */
public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
    public EntityInsertionAdapter(RoomDatabase database) {
        super(database);
    }

    /** Binds the entity's values into statement positions 1..n. */
    public abstract void bind(FrameworkSQLiteStatement statement, T entity);

    /** Inserts one entity. */
    public void insert(T entity) {
        synchronized (this) {
            FrameworkSQLiteStatement statement = acquireStatement();
            bind(statement, entity);
            statement.b.executeInsert();
        }
        noteWrite();
    }
}
