// Stand-in for AndroidX CoordinatorLayout (served only as an AAR): a FrameLayout whose children carry CoordinatorLayout layout params with a Behavior; layout and nested scrolls of a scrolling child reach it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public f_2 generateLayoutParams(AttributeSet attrs) {
        return new f_2(getContext(), attrs);
    }

    @Override
    protected f_2 generateDefaultLayoutParams() {
        return new f_2(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected f_2 generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            f_2 copy = new f_2((FrameLayout.LayoutParams) p);
            if (p instanceof LayoutParams) {
                copy.behavior = ((LayoutParams) p).behavior;
            }
            return copy;
        }
        if (p instanceof MarginLayoutParams) {
            return new f_2((MarginLayoutParams) p);
        }
        return new f_2(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof f_2;
    }

    /** Children are placed as a FrameLayout places them, then each child's behavior gets onLayoutChild (k). */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int layoutDirection = getLayoutDirection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            c_2 behavior = behaviorOf(child);
            if (behavior != null && child.getVisibility() != GONE) {
                behavior.k(this, child, layoutDirection);
            }
        }
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        boolean handled = false;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (!(view.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            c_2 behavior = lp.behavior;
            lp.nestedScrollAccepted = behavior != null && view.getVisibility() != GONE
                    && behavior.y(this, view, child, target, nestedScrollAxes, 0);
            handled |= lp.nestedScrollAccepted;
        }
        return handled;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getLayoutParams() instanceof LayoutParams) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                if (lp.nestedScrollAccepted && lp.behavior != null) {
                    c_2 behavior = lp.behavior;
                    behavior.r(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).nestedScrollAccepted = false;
            }
        }
    }

    private static c_2<?> behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).behavior : null;
    }

    /** Layout params of a child: FrameLayout params (gravity, margins) plus the Behavior. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        c_2<?> behavior;
        boolean nestedScrollAccepted;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(FrameLayout.LayoutParams source) {
            super(source);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setBehavior(c_2<?> behavior) {
            this.behavior = behavior;
        }
    }

    /** The same layout params under their short generated name; b() = setBehavior. */
    public static class f_2 extends LayoutParams {
        public f_2(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public f_2(int width, int height) {
            super(width, height);
        }

        public f_2(FrameLayout.LayoutParams source) {
            super(source);
        }

        public f_2(MarginLayoutParams source) {
            super(source);
        }

        public f_2(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void b(c_2<?> behavior) {
            setBehavior(behavior);
        }
    }

    /** Behavior under its short generated name: onLayoutChild k, onStartNestedScroll y, onNestedScroll r. */
    public abstract static class c_2<V extends View> {
        public c_2() {
        }

        public boolean k(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean y(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
            return false;
        }

        public void r(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
                      int dxUnconsumed, int dyUnconsumed, int type) {
        }
    }
}
