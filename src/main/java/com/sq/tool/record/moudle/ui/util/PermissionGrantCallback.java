/*
 * Callback through which PermissionOperateManager reports whether the requested permissions were
 * granted.
 */
package com.sq.tool.record.moudle.ui.util;

public interface PermissionGrantCallback {
    void onPermissionGrant(boolean isAllGranted);
}
