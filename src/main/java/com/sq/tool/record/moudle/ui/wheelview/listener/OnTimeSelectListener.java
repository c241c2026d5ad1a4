/*
 * Delivers the selected date together with a view.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date,View v);
}
