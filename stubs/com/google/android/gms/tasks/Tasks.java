// Stand-in for Play services Tasks' Tasks (not served as a jar): forResult gives an already-completed Task.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public final class Tasks {

    private Tasks() {
    }

    /** A task already complete (nothing reads the result, so it is not kept). */
    public static <T> Task<T> forResult(T result) {
        return new Task<T>() {
            @Override
            public Task<T> addOnCompleteListener(Executor executor, final OnCompleteListener<T> listener) {
                final Task<T> task = this;
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(task);
                    }
                });
                return this;
            }
        };
    }
}
