// Stand-in for AndroidX Room's RoomDatabase (room-runtime, served only as an AAR): opens the SQLite file lazily through
// the open-helper delegate, runs transactions and tells the invalidation tracker which tables a commit wrote.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.migration.Migration;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Opens the file on first use, builds or migrates the schema, and reports written tables at the
 * outermost commit; unlike the library, it runs no callbacks, checks no identity hash, and does
 * not refuse queries or transactions on the main thread.
 */
public abstract class RoomDatabase {
    private final InvalidationTracker invalidationTracker;

    /** Callbacks list (none are registered by the app). */
    @SuppressWarnings("rawtypes")
    protected List mCallbacks = new ArrayList();

    private final Object openLock = new Object();
    private Context appContext;
    private String fileName;
    private List<Migration> migrationList = new ArrayList<>();
    private RoomOpenHelper.Delegate openDelegate;
    private volatile SQLiteDatabase sqlite;

    /** Transaction state of the calling thread: one flag per open level, and the tables written so far. */
    private final ThreadLocal<TxState> txState = new ThreadLocal<>();

    private static final class TxState {
        final Deque<boolean[]> levels = new ArrayDeque<>();
        final Set<String> written = new HashSet<>();
        boolean failed;
    }

    public RoomDatabase() {
        invalidationTracker = createInvalidationTracker();
    }

    /** Builds the generated "<Name>_Impl" class of a database class (made by Room.databaseBuilder). */
    public static class Builder<T extends RoomDatabase> {
        private final Context context;
        private final Class<T> klass;
        private final String name;
        private final List<Migration> migrations = new ArrayList<>();

        Builder(Context context, Class<T> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        /** Adds migrations that may run when an older file is opened. */
        public Builder<T> addMigrations(Migration... added) {
            Collections.addAll(migrations, added);
            return this;
        }

        /** Creates the database object; the file is opened on first use. */
        public T build() {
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

    /** Returns the delegate that creates and validates the schema; its version is the database version. */
    protected abstract RoomOpenHelper.Delegate createOpenHelper();

    /** Returns the tracker over the tables of this database. */
    protected abstract InvalidationTracker createInvalidationTracker();

    /** Called by the builder: where the file lives and which migrations may run when it is opened. */
    public void init(Context context, String name, List<Migration> migrations) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        fileName = name;
        migrationList = new ArrayList<>(migrations);
    }

    public InvalidationTracker getInvalidationTracker() {
        return invalidationTracker;
    }

    /** Throws when called on the main thread (database work belongs on a background thread). */
    public void assertNotMainThread() {
        if (Looper.getMainLooper() != null && Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("database used on the main thread");
        }
    }

    /** Begins a transaction on the calling thread. */
    public void beginTransaction() {
        SQLiteDatabase db = getOpenDatabase();
        db.beginTransaction();
        TxState state = txState.get();
        if (state == null) {
            state = new TxState();
            txState.set(state);
        }
        state.levels.push(new boolean[1]);
    }

    /** Marks the innermost open transaction of the calling thread as successful. */
    public void setTransactionSuccessful() {
        getOpenDatabase().setTransactionSuccessful();
        TxState state = txState.get();
        if (state != null && !state.levels.isEmpty()) {
            state.levels.peek()[0] = true;
        }
    }

    /**
     * Ends the innermost transaction. When the outermost one ends and every level was marked successful, the
     * changes are committed and the tracker hears which tables were written.
     */
    public void endTransaction() {
        TxState state = txState.get();
        try {
            getOpenDatabase().endTransaction();
        } finally {
            if (state != null && !state.levels.isEmpty()) {
                if (!state.levels.pop()[0]) {
                    state.failed = true;
                }
                if (state.levels.isEmpty()) {
                    txState.remove();
                    if (!state.failed && !state.written.isEmpty()) {
                        invalidationTracker.notifyTablesChanged(state.written);
                    }
                }
            }
        }
    }

    /** Closes the file; the next use opens it again. */
    public void close() {
        synchronized (openLock) {
            if (sqlite != null) {
                sqlite.close();
                sqlite = null;
            }
        }
    }

    /** Records a write to {@code table}: kept until commit inside a transaction, reported at once otherwise. */
    void noteWrite(String table) {
        if (table == null) {
            return;
        }
        TxState state = txState.get();
        if (state != null && !state.levels.isEmpty()) {
            state.written.add(table);
        } else {
            Set<String> one = new HashSet<>();
            one.add(table);
            invalidationTracker.notifyTablesChanged(one);
        }
    }

    /** Runs the query with its bound arguments and returns the cursor (the caller closes it). */
    public Cursor query(final RoomSQLiteQuery query, CancellationSignal signal) {
        SQLiteDatabase.CursorFactory factory = new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery program) {
                query.bindTo(program);
                return new SQLiteCursor(driver, editTable, program);
            }
        };
        return getOpenDatabase().rawQueryWithFactory(factory, query.getSql(), new String[0], null, signal);
    }

    /** Returns the open database, opening (and creating or migrating) the file on first use or after close(). */
    public SQLiteDatabase getOpenDatabase() {
        SQLiteDatabase db = sqlite;
        if (db != null && db.isOpen()) {
            return db;
        }
        synchronized (openLock) {
            if (sqlite == null || !sqlite.isOpen()) {
                if (appContext == null) {
                    throw new IllegalStateException("database opened before init gave it a Context");
                }
                if (openDelegate == null) {
                    openDelegate = createOpenHelper();
                }
                // Opened with the default journal mode; the library's default turns on write-ahead
                // logging on most devices.
                SQLiteDatabase opened = appContext.openOrCreateDatabase(fileName, Context.MODE_PRIVATE, null);
                try {
                    prepare(opened, openDelegate);
                } catch (RuntimeException ex) {
                    opened.close();
                    throw ex;
                }
                sqlite = opened;
            }
            return sqlite;
        }
    }

    /** Creates the schema of a new file, or migrates an older one and validates the result. */
    private void prepare(SQLiteDatabase db, RoomOpenHelper.Delegate delegate) {
        int target = delegate.version;
        FrameworkSQLiteDatabase wrapper = new FrameworkSQLiteDatabase(db);
        db.beginTransaction();
        try {
            int current = db.getVersion();
            if (current == 0) {
                delegate.createAllTables(wrapper);
            } else if (current < target) {
                for (Migration migration : findMigrationPath(current, target)) {
                    migration.migrate(wrapper);
                }
                RoomOpenHelper.ValidationResult result = delegate.onValidateSchema(wrapper);
                if (!result.isValid) {
                    throw new IllegalStateException("schema differs after migrating: " + result.expectedFoundMsg);
                }
            } else if (current > target) {
                throw new IllegalStateException("file version " + current + " is newer than " + target
                        + "; going back is not supported");
            }
            if (current != target) {
                db.setVersion(target);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Chains the added migrations from {@code from} up to {@code to}, taking the longest step each time. */
    private List<Migration> findMigrationPath(int from, int to) {
        List<Migration> path = new ArrayList<>();
        int at = from;
        while (at < to) {
            Migration best = null;
            for (Migration migration : migrationList) {
                if (migration.startVersion == at && migration.endVersion <= to && migration.endVersion > at
                        && (best == null || migration.endVersion > best.endVersion)) {
                    best = migration;
                }
            }
            if (best == null) {
                throw new IllegalStateException("no migration leads from version " + at + " toward " + to);
            }
            path.add(best);
            at = best.endVersion;
        }
        return path;
    }
}
