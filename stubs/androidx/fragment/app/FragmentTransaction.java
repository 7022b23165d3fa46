// Stand-in for AndroidX Fragment's FragmentTransaction (served only as an AAR): a list of add/replace operations on container views, committed by e().
package androidx.fragment.app;

public abstract class FragmentTransaction {

    /** doAddOp: opcmd 1 adds the fragment to the container, 2 replaces what the container shows. */
    public abstract void g(int containerViewId, Fragment fragment, String tag, int opcmd);

    /** replace. */
    public FragmentTransaction h(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) {
            throw new IllegalArgumentException("Must use non-zero containerViewId");
        }
        g(containerViewId, fragment, tag, 2);
        return this;
    }

    /** addToBackStack. */
    public abstract FragmentTransaction d(String name);

    /** commit: runs the operations; returns the back stack index, or -1 when not added to the back stack. */
    public abstract int e();
}
