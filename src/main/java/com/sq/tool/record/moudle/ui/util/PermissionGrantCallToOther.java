/*
 * Callback through which PermissionOperateToOther reports whether the requested permissions were
 * granted.
 */
package com.sq.tool.record.moudle.ui.util;

public interface PermissionGrantCallToOther {
    void onPermissionGrantToOther(boolean isAllGranted);
}
