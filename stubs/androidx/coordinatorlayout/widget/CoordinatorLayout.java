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
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // AppCompat's CoordinatorLayout gives WRAP_CONTENT for both sides by default; this stub
        // gives MATCH_PARENT.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof FrameLayout.LayoutParams) {
            LayoutParams copy = new LayoutParams((FrameLayout.LayoutParams) p);
            if (p instanceof LayoutParams) {
                copy.behavior = ((LayoutParams) p).behavior;
            }
            return copy;
        }
        if (p instanceof MarginLayoutParams) {
            return new LayoutParams((MarginLayoutParams) p);
        }
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Children are placed as a FrameLayout places them, then each child's behavior gets onLayoutChild (k). */
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int layoutDirection = getLayoutDirection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Behavior behavior = behaviorOf(child);
            if (behavior != null && child.getVisibility() != GONE) {
                // AppCompat calls onLayoutChild first and lays the child out itself only when that
                // returns false; here the child is always placed first and the return value is
                // ignored.
                behavior.onLayoutChild(this, child, layoutDirection);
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
            Behavior behavior = lp.behavior;
            lp.nestedScrollAccepted = behavior != null && view.getVisibility() != GONE
                    && behavior.onStartNestedScroll(this, view, child, target, nestedScrollAxes, 0);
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
                    Behavior behavior = lp.behavior;
                    behavior.onNestedScroll(this, view, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, 0);
                }
            }
        }
    }

    @Override
    public void onStopNestedScroll(View target) {
        super.onStopNestedScroll(target);
        // AppCompat also calls each accepting behavior's onStopNestedScroll; this stub only clears
        // the accepted flags.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getLayoutParams() instanceof LayoutParams) {
                ((LayoutParams) getChildAt(i).getLayoutParams()).nestedScrollAccepted = false;
            }
        }
    }

    private static Behavior<?> behaviorOf(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams ? ((LayoutParams) lp).behavior : null;
    }

    /** Layout params of a child: FrameLayout params (gravity, margins) plus the Behavior. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior<?> behavior;
        boolean nestedScrollAccepted;

        public LayoutParams(Context context, AttributeSet attrs) {
            // AppCompat reads the layout_behavior attribute here and makes the Behavior; this stub
            // reads only FrameLayout attributes, so the behavior stays null until setBehavior.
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

        public void setBehavior(Behavior<?> behavior) {
            this.behavior = behavior;
        }
    }

    /** What a child view does on layout and nested scrolls. */
    public abstract static class Behavior<V extends View> {
        public Behavior() {
        }

        public boolean onLayoutChild(CoordinatorLayout parent, V child, int layoutDirection) {
            return false;
        }

        public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int axes, int type) {
            return false;
        }

        public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
                      int dxUnconsumed, int dyUnconsumed, int type) {
        }
    }
}
