// Stand-in for Play services Tasks' OnCompleteListener (not served as a jar); its short name c.f.a.b.l.c_2 extends it.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
