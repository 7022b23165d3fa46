// Stand-in for AndroidX Room's EntityInsertionAdapter under its short generated name (served only as an AAR):
// subclasses give the SQL as b() and bind with d(f_2, T).
package b.x;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.framework.FrameworkSQLiteStatement;

import b.z.a.f.f_2;

public abstract class c_2<T> extends EntityInsertionAdapter<T> {
    public c_2(androidx.room.RoomDatabase database) {
        super(database);
    }

    /** The INSERT text. */
    public abstract String b();

    /** Binds the entity's values into statement positions 1..n. */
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
