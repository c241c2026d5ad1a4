/*
 * Callback that delivers a chosen Date together with a View argument.
 */
package com.sq.tool.record.ui.wheelview.listener;

import android.view.View;

import java.util.Date;

/**
 * 时间回调监听器
 *
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date,View v);
}
