// Stand-in for AndroidX Room's InvalidationTracker (room-runtime, served only as an AAR): knows the database's tables,
// hands out live data over a query, and refreshes the live data watching a table after a committed write to it.
package androidx.room;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Refreshes live data only for writes reported through notifyTablesChanged, unlike the library,
 * whose SQLite triggers catch every write to a table, raw SQL included.
 */
public class InvalidationTracker {
    private static final AtomicInteger THREAD_COUNT = new AtomicInteger();

    /** Background threads that run the live data queries. */
    private static final ExecutorService QUERY_EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "room-query-" + THREAD_COUNT.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });

    private final Set<String> knownTables = new HashSet<>();
    /** Live data that has been observed at least once; weakly held so dropped live data can be collected. */
    private final Set<TrackingLiveData<?>> watchers = Collections.newSetFromMap(new WeakHashMap<TrackingLiveData<?>, Boolean>());

    public InvalidationTracker(RoomDatabase database, String... tableNames) {
        for (String table : tableNames) {
            knownTables.add(table.toLowerCase(Locale.US));
        }
    }

    /**
     * Live data holding compute's result, computed off the main thread while observed and after each write to tables.
     * inTransaction is not used: the app always passes false, and compute runs outside a transaction.
     */
    public <T> LiveData<T> createLiveData(String[] tableNames, boolean inTransaction, Callable<T> computeFunction) {
        Set<String> watched = new HashSet<>();
        for (String table : tableNames) {
            String key = table.toLowerCase(Locale.US);
            if (!knownTables.contains(key)) {
                throw new IllegalArgumentException("not a table of this database: " + table);
            }
            watched.add(key);
        }
        return new TrackingLiveData<>(this, watched, computeFunction);
    }

    void register(TrackingLiveData<?> liveData) {
        synchronized (watchers) {
            watchers.add(liveData);
        }
    }

    /** Called after a committed write: every live data watching one of the tables computes again. */
    void notifyTablesChanged(Set<String> tables) {
        Set<String> changed = new HashSet<>();
        for (String table : tables) {
            changed.add(table.toLowerCase(Locale.US));
        }
        List<TrackingLiveData<?>> hit = new ArrayList<>();
        synchronized (watchers) {
            for (TrackingLiveData<?> liveData : watchers) {
                if (!Collections.disjoint(liveData.tables, changed)) {
                    hit.add(liveData);
                }
            }
        }
        for (TrackingLiveData<?> liveData : hit) {
            liveData.invalidate();
        }
    }

    /** Live data over one query; its value is recomputed when a watched table changes. */
    static final class TrackingLiveData<T> extends LiveData<T> {
        final Set<String> tables;
        private final InvalidationTracker tracker;
        private final Callable<T> compute;
        private final Executor executor = QUERY_EXECUTOR;
        /** True while the held value may be out of date (at first, and after a write to a watched table). */
        private final AtomicBoolean stale = new AtomicBoolean(true);
        /** True while a background run of compute is under way. */
        private final AtomicBoolean computing = new AtomicBoolean(false);
        private final AtomicBoolean registered = new AtomicBoolean(false);

        private final Runnable refresh = new Runnable() {
            @Override
            public void run() {
                boolean again;
                do {
                    if (!computing.compareAndSet(false, true)) {
                        // The run under way will see the stale flag when it finishes.
                        return;
                    }
                    try {
                        boolean gotValue = false;
                        T value = null;
                        while (stale.compareAndSet(true, false)) {
                            value = computeOnce();
                            gotValue = true;
                        }
                        if (gotValue) {
                            postValue(value);
                        }
                    } finally {
                        computing.set(false);
                    }
                    // A write may have arrived after the last check but before the flag was cleared.
                    again = stale.get() && hasActiveObservers();
                } while (again);
            }
        };

        TrackingLiveData(InvalidationTracker tracker, Set<String> tables, Callable<T> compute) {
            this.tracker = tracker;
            this.tables = tables;
            this.compute = compute;
        }

        private T computeOnce() {
            try {
                return compute.call();
            } catch (Exception ex) {
                throw new RuntimeException("live data query failed", ex);
            }
        }

        @Override
        protected void onActive() {
            if (registered.compareAndSet(false, true)) {
                tracker.register(this);
            }
            executor.execute(refresh);
        }

        void invalidate() {
            stale.set(true);
            if (hasActiveObservers()) {
                executor.execute(refresh);
            }
        }
    }
}
