/*
 * A blank view whose measured height is always the status bar height from DisplayUtil, whatever
 * the parent asks, while its width is the size in the parent's width spec.
 */
package com.sq.tool.record.moudle.ui.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

class SystemStatusBar extends View {
    public SystemStatusBar(Context context) {
        super(context);
    }

    public SystemStatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SystemStatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SystemStatusBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's mode is ignored, so under wrap_content the width is the whole size the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);//宽度
        int height =  DisplayUtil.getStatusBarHeight(getContext());//状态栏高度
        setMeasuredDimension(width, height);
    }

}
