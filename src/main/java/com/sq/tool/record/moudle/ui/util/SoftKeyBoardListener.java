/*
 * Detects the soft keyboard appearing and disappearing by watching the decor view's visible window
 * height on each global layout. The first layout only records a baseline height. Later layouts
 * compare against it: a drop or rise of more than 200dp is reported as show or hide with the
 * difference in pixels, and that height becomes the new baseline. setListener creates an instance
 * and attaches the listener; the layout listener registered on the view tree keeps the instance
 * alive.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 此工具类用于监听软键盘弹出和消失，使用方法：SoftKeyBoardListener.setListener(activity, this);
 */
public class SoftKeyBoardListener {

    private    OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;
    private    View                         rootView;
    /**
     * Baseline visible height in pixels; 0 means no layout has been measured yet.
     */
    int rootViewVisibleHeight;// 纪录根视图的显示高度

    public SoftKeyBoardListener(Activity activity) {
        //获取屏幕的根视图
        rootView = activity.getWindow().getDecorView();

        final View contentView        = rootView;
        // The threshold of 200dp that a height change must pass before it counts as a keyboard
        // show or hide.
        int        keyboardThreshold  = DensityUtil.dp2px(activity, 200);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {

            //获取当前根视图在屏幕上显示的大小
            Rect r            = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);

            int visibleHeight = r.height();
            // The first callback only records the height and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度没有变化，可以不用处理
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }

            //根视图显示高度变小超过200dp，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > keyboardThreshold) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.onSoftKeyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                // The baseline moves only after a reported change, so smaller shifts are measured
                // against the old height and can add up until they pass the threshold.
                rootViewVisibleHeight = visibleHeight;
                return;
            }

            //根视图显示高度变大超过200dp，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > keyboardThreshold) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.onSoftKeyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
                return;
            }

        });
    }

    //设置键盘监听
    private void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call registers a new layout listener on the same decor view, and nothing here
        // removes it.
        new SoftKeyBoardListener(activity).setOnSoftKeyBoardChangeListener(listener);
    }

    public interface OnSoftKeyBoardChangeListener {

        void onSoftKeyBoardShow(int height);
        void onSoftKeyBoardHide(int height);
    }

}
