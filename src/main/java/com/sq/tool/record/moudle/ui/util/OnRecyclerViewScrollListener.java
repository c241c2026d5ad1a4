/*
 * A RecyclerView scroll listener that leaves only onBottom for subclasses to supply.
 */
package com.sq.tool.record.moudle.ui.util;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onBottom when a scroll leaves the list unable to scroll further down.
 */
public abstract class OnRecyclerViewScrollListener extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // dy > 0 excludes upward scrolls and the dy = 0 call made after layout, so only a downward
        // move that ends at the bottom fires.
        if (dy > 0 && !recyclerView.canScrollVertically(1)) {
            onBottom();
        }
    }

    public abstract void onBottom();
}
