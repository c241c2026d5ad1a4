/*
 * Pairs a selection callback (three ints plus a View) with a separate no-argument cancel callback.
 */
package com.sq.tool.record.ui.wheelview.listener;

import android.view.View;

/**
 * 选项选择监听器
 *
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int option2, int options3,View v);

    void onOptionCancle();
}
