// Stand-in for AndroidX Fragment's BackStackRecord (served only as an AAR): the transaction object; it is both a FragmentTransaction and a b.m.d.x, and commit runs it on its FragmentManager at once.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

import b.m.d.x;

public class BackStackRecord extends x {
    static final int OP_REPLACE = 2;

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
    public void g(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            fragment.tag = tag;
        }
        if (containerViewId != 0) {
            fragment.containerId = containerViewId;
        }
        ops.add(new Op(opcmd, fragment));
    }

    @Override
    public FragmentTransaction d(String name) {
        addToBackStack = true;
        return this;
    }

    @Override
    public int e() {
        if (committed) {
            throw new IllegalStateException("commit already called");
        }
        committed = true;
        return manager.execute(this);
    }
}
