// Stand-in for AndroidX Room's RoomDatabase under its short generated name (served only as an AAR), with its Builder
// as i_2.a_2: a(migrations...) = addMigrations, b() = build.
package b.x;

import android.content.Context;

import androidx.room.RoomDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class i_2 extends RoomDatabase {

    /** Builds the generated "<Name>_Impl" class of a database class. */
    public static class a_2<T extends i_2> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<b.x.p.a_2> migrations = new ArrayList<>();

        public a_2(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Adds migrations that may run when an older file is opened. */
        public a_2<T> a(b.x.p.a_2... added) {
            Collections.addAll(migrations, added);
            return this;
        }

        /** Creates the database object; the file is opened on first use. */
        public T b() {
            String packageName = klass.getPackage() == null ? "" : klass.getPackage().getName();
            String simple = packageName.isEmpty() ? klass.getName() : klass.getName().substring(packageName.length() + 1);
            String implName = (packageName.isEmpty() ? "" : packageName + ".") + simple.replace('$', '_') + "_Impl";
            T database;
            try {
                Class<?> impl = Class.forName(implName, true, klass.getClassLoader());
                database = klass.cast(impl.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException ex) {
                throw new RuntimeException("Cannot create an instance of " + implName, ex);
            }
            database.init(context, name, migrations);
            return database;
        }
    }
}
