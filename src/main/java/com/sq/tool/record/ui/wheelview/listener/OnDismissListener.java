/*
 * Single callback that passes an untyped Object, so implementers must cast it themselves.
 */
package com.sq.tool.record.ui.wheelview.listener;

/**
 * 功能 :消失监听
 */
public interface OnDismissListener {
    void onDismiss(Object o);
}
