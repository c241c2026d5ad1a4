/*
 * Argument-free callback signalling that the selected time changed.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

public interface ISelectTimeCallback {
    public void onTimeSelectChanged();
}
