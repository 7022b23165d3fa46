// Stand-in for AndroidX Room's EntityDeletionOrUpdateAdapter under its short generated name (served only as an AAR):
// subclasses give the SQL as b() and bind with d(f_2, T).
package b.x;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import b.z.a.f.f_2;

public abstract class b_2<T> extends EntityDeletionOrUpdateAdapter<T> {
    public b_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    /** The DELETE or UPDATE text. */
    public abstract String b();

    /** Binds the entity's values (and its key) into the statement positions. */
    public abstract void d(f_2 statement, T entity);

    @Override
    public final String createQuery() {
        return b();
    }

    @Override
    public final void bind(FrameworkSQLiteStatement statement, T entity) {
        d((f_2) statement, entity);
    }
}
