/*
 * Gives a scrolling view bottom padding equal to the dependent AppBarLayout's total scroll range
 * plus its current top, updating it each time the app bar moves. The inherited behavior places the
 * child first, then the padding is recomputed, and a change is reported only if the padding moved
 * or the parent behavior reported one.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 根据AppBarLayout的位置修正滚动视图的底部内边距
 */
public class FixScrollingBehavior extends AppBarLayout.ScrollingViewBehavior {

    private AppBarLayout appBarLayout;

    public FixScrollingBehavior() {
        // 此是反射Behavior时候寻找无参构造所必须的
    }


    public FixScrollingBehavior(Context context, AttributeSet attrs) {
        //  此是反射Behavior时候寻找两个参数的构造所必须的
        super(context, attrs);
    }

    /**
     * 依赖的AppBarLayout发生变化时，及时修改child的BottomPadding
     * （记得判定修正BottomPadding值是否有变化，否则无条件requestLayout会形成死循环）
     *
     * @return BottomPadding被修改或父类处理有变化时返回true
     */
    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // The first dependency seen is cached and used for every later calculation, even if
        // another view is passed afterwards.
        if (appBarLayout == null) appBarLayout = (AppBarLayout) dependency;
        boolean ret = super.onDependentViewChanged(parent, child, dependency);
        int bottomPadding = calculateBottomPadding(appBarLayout);
        // Comparing with the current padding keeps setPadding and requestLayout from starting a
        // layout pass that would call back here without end.
        boolean needRequestLayout = bottomPadding != child.getPaddingBottom();
        if (needRequestLayout) {
            child.setPadding(child.getPaddingLeft(), child.getPaddingTop(), child.getPaddingRight(), bottomPadding);
            child.requestLayout();
        }
        return needRequestLayout || ret;
    }

    //BottomPadding的数值等于AppBar的TotalScrollRange加上AppBar的top
    private int calculateBottomPadding(AppBarLayout appBarLayout) {
        // With a scroll range of 300 and a top of -120 the padding is 180, and it reaches 0 once
        // the top equals minus the range.
        return appBarLayout.getTotalScrollRange() + appBarLayout.getTop();
    }
}
