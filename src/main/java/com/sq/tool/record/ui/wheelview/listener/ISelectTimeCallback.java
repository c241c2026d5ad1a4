/*
 * Declares one no-argument, no-result callback, so implementers receive no selection data.
 */
package com.sq.tool.record.ui.wheelview.listener;

/**
 * 时间选择变化回调
 *
 */
public interface ISelectTimeCallback {
    void onTimeSelectChanged();
}
