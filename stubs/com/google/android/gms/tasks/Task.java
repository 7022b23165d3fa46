// Stand-in for Play services Tasks' Task (not served as a jar): a result whose completion listeners run on an executor.
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {

    /** Runs the listener on the executor once this task is complete (at once if it already is). */
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener);
}
