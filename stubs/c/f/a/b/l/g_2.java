// Stand-in for Play services Tasks' Task under its short name (g_2 extends the real-named Task; d0 is the implementation).
package c.f.a.b.l;

import com.google.android.gms.tasks.Task;

public abstract class g_2<T> extends Task<T> {
}
