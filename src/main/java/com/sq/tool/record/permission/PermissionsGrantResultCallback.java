package com.sq.tool.record.permission;

/**
 * 权限回调接口
 */
public interface PermissionsGrantResultCallback {
    /**
     * 权限授予结果
     *
     * @param requestCode       请求码
     * @param isAllGranted      是否全部授予
     * @param isAnyNeverShowAgain 是否有权限被拒绝且选择了不再提示
     */
    void onPermissionGrant(int requestCode, boolean isAllGranted, boolean isAnyNeverShowAgain);
}
