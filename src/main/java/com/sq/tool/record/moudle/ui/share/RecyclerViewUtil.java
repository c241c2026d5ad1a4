/*
 * Brings a given list position into view in a RecyclerView that uses a linear layout manager.
 */
package com.sq.tool.record.moudle.ui.share;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {

    /**
     * 将 RecyclerView 定位到指定项：
     * 当前可见范围内的项会被滚动到顶部，其余情况直接调用 scrollToPosition() 跳转。
     */
    public static void scrollToPosition(RecyclerView recycler, LinearLayoutManager mLayoutManager, int position) {
        // With a null layout manager nothing happens, and any exception while scrolling is
        // swallowed.
        if (mLayoutManager != null) {
            try {
                int firstItem = mLayoutManager.findFirstVisibleItemPosition();
                int lastItem = mLayoutManager.findLastVisibleItemPosition();
                // An empty list reports -1 for both positions, so any non-negative position takes
                // the last branch.
                if (position <= firstItem) {
                    //跳转位置在firstItem 之前(滑出屏幕的情况)，直接用scrollToPosition跳转
                    recycler.scrollToPosition(position);
                } else if (position <= lastItem) {
                    //跳转位置在屏幕内，用scrollBy将该项滑动到顶部
                    int top = recycler.getChildAt(position - firstItem).getTop();
                    // Child indexes start at the first visible item: position 7 with firstItem 5
                    // reads child 2, and that child's top offset is the scroll distance.
                    recycler.scrollBy(0, top);
                } else {
                    //跳转位置在lastItem 之后，直接用scrollToPosition跳转
                    recycler.scrollToPosition(position);
                }
            } catch (final Exception ignored) {
            }
        }
    }
}
