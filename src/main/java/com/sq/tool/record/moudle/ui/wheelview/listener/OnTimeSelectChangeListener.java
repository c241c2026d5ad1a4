/*
 * Reports the newly selected date whenever the time wheels change.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    public void onTimeSelectChanged(Date date);
}
