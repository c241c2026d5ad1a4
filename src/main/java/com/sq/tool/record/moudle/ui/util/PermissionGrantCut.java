/*
 * Callback through which PermissionOperateCut reports whether the requested permissions were
 * granted.
 */
package com.sq.tool.record.moudle.ui.util;

public interface PermissionGrantCut {
    void onPermissionGrantCut(boolean isAllGranted);
}
