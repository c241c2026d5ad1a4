/*
 * Reports the three current option indexes whenever a wheel selection changes.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

public interface OnOptionsSelectChangeListener {
    public void onOptionsSelectChanged(int options1, int option2, int options3);
}
