// Stand-in for AndroidX RecyclerView (served only as an AAR): a framework ScrollView listing one adapter-bound row per item; scrolls reach the nested-scroll parent.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates and keeps one row view per item inside a ScrollView and never recycles them, unlike the
 * library, so every item is bound again on each change.
 */
public class RecyclerView extends ScrollView {
    public static final int NO_POSITION = -1;

    private final LinearLayout rows;
    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<OnHolderCreatedListener> holderListeners = new ArrayList<>();
    private Adapter<?> adapter;
    private LayoutManager layoutManager;
    private boolean hasFixedSize;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setNestedScrollingEnabled(true);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        super.addView(rows, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        if (layout instanceof LinearLayoutManager) {
            rows.setOrientation(((LinearLayoutManager) layout).orientation == LinearLayoutManager.HORIZONTAL
                    ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        }
        bindRows();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Only stored; the layout here does not depend on it.
        this.hasFixedSize = hasFixedSize;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.observable.recyclerViews.remove(this);
        }
        for (ViewHolder holder : holders) {
            holder.position = NO_POSITION;
        }
        holders.clear();
        rows.removeAllViews();
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.observable.recyclerViews.add(this);
        }
        bindRows();
    }

    /** A row made for the adapter is reported to the listener (rows made before are reported at once). */
    public interface OnHolderCreatedListener {
        void onHolderCreated(ViewHolder holder);
    }

    public void addOnHolderCreatedListener(OnHolderCreatedListener listener) {
        holderListeners.add(listener);
        for (ViewHolder holder : new ArrayList<>(holders)) {
            listener.onHolderCreated(holder);
        }
    }

    /** A programmatic scroll is offered to the nested-scrolling parent, as a drag is. */
    @Override
    public void scrollBy(int x, int y) {
        int oldY = getScrollY();
        boolean nested = startNestedScroll(SCROLL_AXIS_VERTICAL);
        super.scrollBy(x, y);
        if (nested) {
            int consumed = getScrollY() - oldY;
            dispatchNestedScroll(0, consumed, 0, y - consumed, null);
            stopNestedScroll();
        }
    }

    /** (Re)binds a row for every adapter item, keeping the holders it has; rows need a layout manager. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    void bindRows() {
        Adapter raw = adapter;
        int count = raw == null || layoutManager == null ? 0 : raw.getItemCount();
        for (int position = 0; position < count; position++) {
            ViewHolder holder;
            if (position < holders.size()) {
                holder = holders.get(position);
            } else {
                // The view type is always 0, as this stub has no item view types.
                holder = raw.onCreateViewHolder(rows, 0);
                holders.add(holder);
                ViewParent parent = holder.itemView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(holder.itemView);
                }
                rows.addView(holder.itemView);
                for (OnHolderCreatedListener listener : new ArrayList<>(holderListeners)) {
                    listener.onHolderCreated(holder);
                }
            }
            holder.position = position;
            holder.itemView.setTranslationX(0);
            raw.onBindViewHolder(holder, position);
        }
        while (holders.size() > count) {
            ViewHolder extra = holders.remove(holders.size() - 1);
            extra.position = NO_POSITION;
            rows.removeView(extra.itemView);
        }
    }

    // ----- nested types -----

    public abstract static class LayoutManager {
    }

    /** The adapter's observable: notifyChanged binds every row again. */
    public static class AdapterDataObservable {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(recyclerViews)) {
                recyclerView.bindRows();
            }
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final AdapterDataObservable observable = new AdapterDataObservable();

        /**
         * The only change notice in this Adapter; each one rebinds every row, where the library
         * also offers per-item notices.
         */
        public final void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();
    }

    /** Holds the row view and its adapter position. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /** The item this row shows, or -1 when it shows none. */
        public final int getAdapterPosition() {
            return position;
        }
    }
}
