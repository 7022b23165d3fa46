/*
 * Slides a bottom navigation bar down by its own height when nested content scrolls down, and back
 * into place when it scrolls up. The height is captured during layout, and only vertical nested
 * scrolls are tracked.
 */
package com.ixmebex.musajjal.Utils;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomViewNavigationBehaviour extends CoordinatorLayout.Behavior {

    public int navHeight;

    public void animateBottomView(BottomNavigationView child, int dyConsumed) {

        // For example, with a 56-pixel bar, a positive dyConsumed moves it to translationY 56,
        // fully below its resting place. A negative value returns it to 0, and zero leaves it as
        // it is.
        if (dyConsumed > 0) {
            child.clearAnimation();
            child.animate().translationY(navHeight).setDuration(200);

        } else if (dyConsumed < 0) {
            child.clearAnimation();
            child.animate().translationY(0).setDuration(200);
        }
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        navHeight = ((BottomNavigationView) child).getHeight();
        // Returning false leaves the child's actual layout to CoordinatorLayout. This method is
        // only used to record the height.
        return false;
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int axes, int type) {
        return isVerticalScroll(axes);
    }

    public boolean isVerticalScroll(int axes) {
        // The test is for equality, so a scroll that reports both axes together is not tracked.
        return axes == View.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        animateBottomView((BottomNavigationView) child, dyConsumed);

    }
}
