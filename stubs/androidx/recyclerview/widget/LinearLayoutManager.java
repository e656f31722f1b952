package androidx.recyclerview.widget;

import android.content.Context;

/**
 * Stand-in for AndroidX's LinearLayoutManager: the stand-in RecyclerView already lays its rows out
 * in a vertical line.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    /**
     * The context is ignored and the manager does nothing, unlike AndroidX's, which lays out rows.
     */
    public LinearLayoutManager(Context context) {
    }
}
