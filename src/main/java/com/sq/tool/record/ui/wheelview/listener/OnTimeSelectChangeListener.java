/*
 * Callback handing over the newly selected value as a java.util.Date, without a View.
 */
package com.sq.tool.record.ui.wheelview.listener;

import java.util.Date;

/**
 * 时间回调监听器
 *
 */
public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
