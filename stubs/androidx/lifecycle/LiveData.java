// Stand-in for AndroidX Lifecycle's LiveData (lifecycle-livedata-core, served only as an AAR): a value holder whose
// observers hear each new value on the main thread while their owner is at least STARTED.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();

    private final Map<Observer<? super T>, BoundObserver> observerMap = new LinkedHashMap<>();
    private volatile int activeCount;
    private volatile Object data = NOT_SET;
    private int version;

    private final Object pendingLock = new Object();
    private Object pendingData = NOT_SET;

    private final Runnable deliverPending = new Runnable() {
        @Override
        @SuppressWarnings("unchecked")
        public void run() {
            Object value;
            synchronized (pendingLock) {
                value = pendingData;
                pendingData = NOT_SET;
            }
            setValue((T) value);
        }
    };

    public LiveData() {
    }

    /** Adds an observer that hears values while {@code owner} is at least STARTED; it is dropped when the owner is destroyed. */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        // There is no main-thread check here; the library's observe throws IllegalStateException
        // when it is called from a background thread.
        Lifecycle lifecycle = owner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
            return;
        }
        BoundObserver existing = observerMap.get(observer);
        if (existing != null) {
            if (existing.owner != owner) {
                throw new IllegalArgumentException("this observer already watches for another owner");
            }
            return;
        }
        BoundObserver wrapper = new BoundObserver(owner, observer);
        observerMap.put(observer, wrapper);
        lifecycle.addObserver(wrapper);
        wrapper.activeStateChanged(wrapper.ownerStarted());
    }

    /** Removes one observer. */
    public void removeObserver(Observer<? super T> observer) {
        BoundObserver wrapper = observerMap.remove(observer);
        if (wrapper == null) {
            return;
        }
        wrapper.owner.getLifecycle().removeObserver(wrapper);
        wrapper.activeStateChanged(false);
    }

    /** Removes every observer tied to {@code owner}. */
    public void removeObservers(LifecycleOwner owner) {
        List<Observer<? super T>> toRemove = new ArrayList<>();
        for (Map.Entry<Observer<? super T>, BoundObserver> entry : observerMap.entrySet()) {
            if (entry.getValue().owner == owner) {
                toRemove.add(entry.getKey());
            }
        }
        for (Observer<? super T> observer : toRemove) {
            removeObserver(observer);
        }
    }

    /** The current value, or null when none was set yet. */
    @SuppressWarnings("unchecked")
    public T getValue() {
        Object value = data;
        return value == NOT_SET ? null : (T) value;
    }

    public boolean hasActiveObservers() {
        return activeCount > 0;
    }

    /** Sets the value (main thread) and tells the active observers. */
    protected void setValue(T value) {
        // There is no main-thread check here either; the library's setValue throws
        // IllegalStateException when it runs on a background thread.
        version++;
        data = value;
        for (BoundObserver wrapper : new ArrayList<>(observerMap.values())) {
            if (observerMap.get(wrapper.observer) == wrapper) {
                considerNotify(wrapper);
            }
        }
    }

    /** Sets the value from any thread; the main thread delivers the latest posted value. */
    protected void postValue(T value) {
        boolean post;
        synchronized (pendingLock) {
            post = pendingData == NOT_SET;
            pendingData = value;
        }
        if (post) {
            new Handler(Looper.getMainLooper()).post(deliverPending);
        }
    }

    /** Called when the number of active observers goes from 0 to 1. */
    protected void onActive() {
    }

    /** Called when the number of active observers goes from 1 to 0. */
    protected void onInactive() {
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(BoundObserver wrapper) {
        if (!wrapper.active || !wrapper.ownerStarted() || data == NOT_SET || wrapper.lastVersion >= version) {
            return;
        }
        wrapper.lastVersion = version;
        wrapper.observer.onChanged((T) data);
    }

    /** Ties an observer to its owner's lifecycle. */
    private final class BoundObserver implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        BoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean ownerStarted() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            activeStateChanged(ownerStarted());
        }

        void activeStateChanged(boolean newActive) {
            if (newActive == active) {
                return;
            }
            active = newActive;
            int before = activeCount;
            activeCount = before + (active ? 1 : -1);
            if (before == 0 && active) {
                onActive();
            }
            if (activeCount == 0 && !active) {
                onInactive();
            }
            if (active) {
                considerNotify(this);
            }
        }
    }
}
