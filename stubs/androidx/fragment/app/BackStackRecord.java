// Stand-in for AndroidX Fragment's BackStackRecord (served only as an AAR): the transaction object; commit runs it on its FragmentManager at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class BackStackRecord extends FragmentTransaction {
    static final class Op {
        final int command;
        final Fragment fragment;
        final List<Fragment> removed = new ArrayList<>();

        Op(int command, Fragment fragment) {
            this.command = command;
            this.fragment = fragment;
        }
    }

    final FragmentManager manager;
    final List<Op> ops = new ArrayList<>();
    boolean addToBackStack;
    private boolean committed;

    public BackStackRecord(FragmentManager manager) {
        this.manager = manager;
    }

    @Override
    void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            fragment.containerId = containerViewId;
        }
        ops.add(new Op(opcmd, fragment));
    }

    @Override
    public FragmentTransaction addToBackStack(String name) {
        // The name is ignored.
        addToBackStack = true;
        return this;
    }

    @Override
    public int commit() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        // Runs the transaction at once, like commitNow; AppCompat's commit only schedules it.
        return manager.execute(this);
    }
}
