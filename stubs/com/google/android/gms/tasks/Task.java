// Stand-in for Play services Tasks' Task (not served as a jar): a result that completes once and calls its completion listeners; also named c.f.a.b.l.g_2 (impl c.f.a.b.l.d0).
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

public abstract class Task<T> {

    /** Runs the listener on the executor once this task is complete (at once if it already is). */
    public abstract Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<? super T> listener);
}
