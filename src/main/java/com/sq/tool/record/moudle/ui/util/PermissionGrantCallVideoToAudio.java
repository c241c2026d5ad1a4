/*
 * Callback through which PermissionOperateVideoToAudio reports whether the requested permissions
 * were granted.
 */
package com.sq.tool.record.moudle.ui.util;

public interface PermissionGrantCallVideoToAudio {
    void onPermissionGrantVideoToAudio(boolean isAllGranted);
}
