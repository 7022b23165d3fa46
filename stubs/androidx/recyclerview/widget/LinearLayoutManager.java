// Stand-in for AndroidX RecyclerView's LinearLayoutManager (served only as an AAR): rows laid out one after the other in the RecyclerView's list.
package androidx.recyclerview.widget;

import android.content.Context;

/**
 * reverseLayout is ignored, unlike the library, which lays rows out last to first.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;

    public LinearLayoutManager(Context context) {
        this(VERTICAL, false);
    }

    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }
}
