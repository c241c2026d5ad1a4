/*
 * Callback fired on dismissal, receiving the dismissed object untyped.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

public interface OnDismissListener {
    public void onDismiss(Object o);
}
