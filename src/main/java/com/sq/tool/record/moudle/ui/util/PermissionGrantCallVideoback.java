/*
 * Callback through which PermissionOperateVideoToText reports whether the requested permissions
 * were granted.
 */
package com.sq.tool.record.moudle.ui.util;

public interface PermissionGrantCallVideoback {
    void onPermissionGrantVideo(boolean isAllGranted);
}
