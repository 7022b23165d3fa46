// Stand-in for AndroidX Fragment's FragmentTransaction (served only as an AAR): a list of add/replace operations on container views, run by commit().
package androidx.fragment.app;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;

    /** Queues one operation: OP_ADD adds the fragment to the container, OP_REPLACE replaces what the container shows. */
    abstract void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd);

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_ADD);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        doAddOp(containerViewId, fragment, tag, OP_REPLACE);
        return this;
    }

    public abstract FragmentTransaction addToBackStack(String name);

    /** Runs the operations; returns the back stack index, or -1 when not added to the back stack. */
    public abstract int commit();
}
