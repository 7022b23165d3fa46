// Stand-in for AndroidX RecyclerView's ItemTouchHelper (served only as an AAR): a horizontal drag or fling on a row calls
// onSwiped(holder, LEFT or RIGHT).
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

/**
 * Puts a touch listener on each row the RecyclerView makes and turns a horizontal drag or fling
 * into an onSwiped call; dragging to reorder, up and down swipes and the swipe animation are not
 * done, unlike the library.
 */
public class ItemTouchHelper {
    public static final int LEFT = 4;
    public static final int RIGHT = 8;

    private final SimpleCallback callback;
    private RecyclerView recyclerView;

    public ItemTouchHelper(SimpleCallback callback) {
        this.callback = callback;
    }

    /** Every row of the list (now and later) can be swiped. */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView == recyclerView) {
            return;
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnHolderCreatedListener(holder -> {
                if (recyclerView == this.recyclerView) {
                    // Replaces any touch listener the row already had; the library listens on the
                    // RecyclerView itself instead.
                    holder.itemView.setOnTouchListener(new SwipeListener(holder));
                }
            });
        }
    }

    void swiped(RecyclerView.ViewHolder holder, int direction) {
        callback.onSwiped(holder, direction);
    }

    /** The drag and swipe directions, and what a move or a swipe does. */
    public abstract static class SimpleCallback {
        final int dragDirs;
        final int swipeDirs;

        public SimpleCallback(int dragDirs, int swipeDirs) {
            this.dragDirs = dragDirs;
            this.swipeDirs = swipeDirs;
        }

        /**
         * Never called by this stub, since drag directions are stored but not acted on.
         */
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
    }

    /** Follows a touch on one row: a horizontal move past the touch slop becomes a swipe. */
    private final class SwipeListener implements View.OnTouchListener {
        private final RecyclerView.ViewHolder holder;
        private float downX;
        private float downY;
        private boolean swiping;
        private VelocityTracker velocityTracker;

        SwipeListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewConfiguration config = ViewConfiguration.get(v.getContext());
            int slop = config.getScaledTouchSlop();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    swiping = false;
                    recycleTracker();
                    velocityTracker = VelocityTracker.obtain();
                    track(event);
                    // A row that handles clicks or long presses keeps handling them.
                    return !(v.isClickable() || v.isLongClickable());
                case MotionEvent.ACTION_MOVE: {
                    track(event);
                    float dx = event.getRawX() - downX;
                    float dy = event.getRawY() - downY;
                    if (!swiping && callback.swipeDirs != 0 && Math.abs(dx) > slop && Math.abs(dx) > Math.abs(dy)) {
                        swiping = true;
                        v.cancelLongPress();
                        v.setPressed(false);
                        ViewParent parent = v.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                    }
                    if (swiping) {
                        v.setTranslationX(dx);
                        return true;
                    }
                    return false;
                }
                case MotionEvent.ACTION_UP: {
                    track(event);
                    if (!swiping) {
                        recycleTracker();
                        return false;
                    }
                    swiping = false;
                    float dx = event.getRawX() - downX;
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    recycleTracker();
                    int direction = dx < 0 ? LEFT : RIGHT;
                    float threshold = v.getWidth() > 0 ? v.getWidth() * 0.5f : slop * 4f;
                    boolean far = Math.abs(dx) >= threshold;
                    boolean fling = Math.abs(vx) >= config.getScaledMinimumFlingVelocity()
                            && Math.abs(vx) > Math.abs(vy) && Math.signum(vx) == Math.signum(dx);
                    if ((far || fling) && (callback.swipeDirs & direction) != 0 && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                        // The row jumps out of view at once, with no slide-out animation as in the
                        // library.
                        v.setTranslationX(direction == LEFT ? -Math.max(v.getWidth(), Math.abs(dx)) : Math.max(v.getWidth(), Math.abs(dx)));
                        swiped(holder, direction);
                    } else {
                        v.setTranslationX(0);
                    }
                    return true;
                }
                case MotionEvent.ACTION_CANCEL:
                    if (swiping) {
                        v.setTranslationX(0);
                        swiping = false;
                    }
                    recycleTracker();
                    return false;
                default:
                    return false;
            }
        }

        private void track(MotionEvent event) {
            if (velocityTracker != null) {
                MotionEvent copy = MotionEvent.obtain(event);
                copy.setLocation(event.getRawX(), event.getRawY());
                velocityTracker.addMovement(copy);
                copy.recycle();
            }
        }

        private void recycleTracker() {
            if (velocityTracker != null) {
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }
    }
}
