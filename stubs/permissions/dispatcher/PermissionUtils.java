/*
 * Stand-in for PermissionsDispatcher's PermissionUtils (not served by any registry here). Checks
 * through the host's runtime permissions.
 */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    /** True when the host has granted every one of the permissions. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Unlike PermissionsDispatcher, which counts permissions newer than the device's SDK as
        // granted, this stub checks every permission.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** True when the host's answer granted everything; an empty answer (a cancelled request) is not a grant. */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
