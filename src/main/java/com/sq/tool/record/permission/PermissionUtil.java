package com.sq.tool.record.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * 权限帮助方法
 */
public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    private PermissionUtil() {
    }

    /**
     * 请求权限
     *
     * @param activity    页面
     * @param permissions 权限数组
     */
    public static void requestPermission(Activity activity, String[] permissions) {
        // The one-argument form always uses request code 0.
        requestPermission(activity, permissions, 0);
    }

    /**
     * 请求权限
     *
     * @param activity    页面
     * @param permissions 权限数组
     * @param requestCode 请求码
     */
    public static void requestPermission(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * 判断用户是否已授予权限 <br/> 回调的 grantResults 是一个与 permissions 长度相同的数组<br/> 其中包含了每项权限的授予结果<br/>
     * 这里检测的是所有权限全部授予/拒绝<br/> 全部授予返回 true，否则返回 false
     *
     * @param context     Context
     * @param permissions 权限数组
     */
    public static boolean isPermissionsAllGranted(Context context, String[] permissions) {
        // The loop does not stop early. An empty array gives true.
        boolean isAllGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                isAllGranted = false;
            }
        }
        return isAllGranted;
    }

    /**
     * 是否有权限被拒绝且选择了不再提示
     *
     * @param activity    Activity
     * @param permissions 权限列表
     */
    public static boolean isAnyPermissionNeverShowAgain(Activity activity, String[] permissions) {

        // Returns false as soon as any permission still allows a rationale. This is also true for
        // permissions that are already granted or were never asked for, because the system reports
        // false for those as well.
        for (String permission : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return false;
            }
        }
        // An empty array gives true.
        return true;
    }

    /**
     * 获取权限授予结果(单个权限)
     *
     * @param activity               页面
     * @param permissionsGrantResult 权限授予结果的回调
     * @param permission             权限
     */
    public static void getPermissionGrantResult(Activity activity,
                                                PermissionsGrantResultCallback permissionsGrantResult, String permission) {
        getPermissionGrantResult(activity, permissionsGrantResult, permission, 0);
    }

    /**
     * 获取权限授予结果(单个权限)
     *
     * @param activity               页面
     * @param permissionsGrantResult 权限授予结果的回调
     * @param permission             权限
     * @param requestCode            请求码
     */
    public static void getPermissionGrantResult(Activity activity,
                                                PermissionsGrantResultCallback permissionsGrantResult, String permission, int requestCode) {
        // Both flags are computed for a single permission, so the callback sees the same shape as
        // the multi-permission form.
        boolean isAllGranted = isPermissionsAllGranted(activity, new String[]{permission});
        boolean isAnyNeverShowAgain = isAnyPermissionNeverShowAgain(activity, new String[]{permission});
        // A null callback makes the check have no effect.
        if (permissionsGrantResult != null) {
            permissionsGrantResult.onPermissionGrant(requestCode, isAllGranted, isAnyNeverShowAgain);
        }
    }

    /**
     * 获取权限授予结果(多个必要的权限)
     *
     * @param activity               页面
     * @param permissionsGrantResult 权限授予结果的回调
     * @param permissions            权限列表
     */
    public static void getNecessaryPermissionsGrantResult(Activity activity,
                                                          PermissionsGrantResultCallback permissionsGrantResult, String[] permissions) {
        getNecessaryPermissionsGrantResult(activity, permissionsGrantResult, permissions, 0);
    }

    /**
     * 获取权限授予结果(多个必要的权限)
     *
     * @param activity               页面
     * @param permissionsGrantResult 权限授予结果的回调
     * @param permissions            权限列表
     * @param requestCode            请求码
     */
    public static void getNecessaryPermissionsGrantResult(Activity activity,
                                                          PermissionsGrantResultCallback permissionsGrantResult, String[] permissions, int requestCode) {
        boolean isAllGranted = isPermissionsAllGranted(activity, permissions);
        boolean isAnyNeverShowAgain = isAnyPermissionNeverShowAgain(activity, permissions);
        if (permissionsGrantResult != null) {
            permissionsGrantResult.onPermissionGrant(requestCode, isAllGranted, isAnyNeverShowAgain);
        }
    }

    /**
     * 打开权限设置界面
     *
     * @param context Context
     */
    public static void startPermissionSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // This flag is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);

        // If no activity can handle the settings screen, nothing happens instead of an exception.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
