/*
 * Callback carrying three int option values, with no View and no cancel case.
 */
package com.sq.tool.record.ui.wheelview.listener;

/**
 * 选项滚轮改变监听器
 *
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);
}
