/*
 * Brings a list position into view using the layout manager's current visible range, and does
 * nothing when no LinearLayoutManager is given.
 */
package com.sq.tool.record.ui.share;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewUtil {
    public static void scrollToPosition(RecyclerView recyclerView, LinearLayoutManager linearManager, int pos){
        if(linearManager != null) {
            // Any exception, such as a null recyclerView or a missing child view, is caught and
            // ignored, so the call then has no effect.
            try {
                int firstItem = linearManager.findFirstVisibleItemPosition();
                int lastItem = linearManager.findLastVisibleItemPosition();
                if (pos <= firstItem) {
                    recyclerView.scrollToPosition(pos);
                } else if (pos <= lastItem) {
                    // Child views are indexed from the first visible item. With first 3, last 8
                    // and pos 5, child 2 is read, and scrolling by its top offset moves it to the
                    // top edge.
                    int top = recyclerView.getChildAt(pos - firstItem).getTop();
                    recyclerView.scrollBy(0, top);
                } else {
                    recyclerView.scrollToPosition(pos);
                }
            }catch (Exception e){}
        }
    }
}
