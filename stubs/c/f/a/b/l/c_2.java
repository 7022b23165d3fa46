// Stand-in for Play services Tasks' OnCompleteListener under its short name: its a(g_2) is what onComplete(Task) calls.
package c.f.a.b.l;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public interface c_2<T> extends OnCompleteListener<T> {

    void a(g_2<T> task);

    @Override
    default void onComplete(Task<T> task) {
        a((g_2<T>) task);
    }
}
