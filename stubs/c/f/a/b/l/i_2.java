// Stand-in for Play services Tasks' TaskExecutors under its short name: a is the main-thread executor.
package c.f.a.b.l;

import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class i_2 {

    public static final Executor a = TaskExecutors.MAIN_THREAD;

    private i_2() {
    }
}
