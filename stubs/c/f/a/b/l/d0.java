// Stand-in for Play services Tasks' task implementation (short name d0): completes once and runs each
// completion listener on its executor; b(Executor, listener) is addOnCompleteListener's short name.
package c.f.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class d0<T> extends g_2<T> {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;

    /** Completes the task (nothing reads the result, so it is not kept) and hands every waiting listener to its executor. */
    public void setResult(T result) {
        List<Runnable> toRun;
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            toRun = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable runnable : toRun) {
            runnable.run();
        }
    }

    @Override
    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<? super T> listener) {
        return b(executor, listener);
    }

    public d0<T> b(final Executor executor, final OnCompleteListener<? super T> listener) {
        Runnable dispatch = new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void run() {
                        ((OnCompleteListener<T>) listener).onComplete(d0.this);
                    }
                });
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(dispatch);
                return this;
            }
        }
        dispatch.run();
        return this;
    }
}
