/*
 * Checks an Activity's lifecycle state and restarts an Activity in place. A null activity counts
 * as finishing, so isActivityRunning returns false for null.
 */
package com.sq.tool.record.moudle.ui.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

public class ActivityUtil {

    private ActivityUtil() {
    }

    /**
     * Activity is Running
     */
    public static boolean isActivityRunning(Activity activity) {
        return !isActivityFinishing(activity);
    }

    /**
     * Activity is Finishing
     */
    public static boolean isActivityFinishing(Activity activity) {

        if (activity == null) {
            return true;
        }

        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices rely on
        // isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return true;
            }
        } else {
            if (activity.isFinishing()) {
                return true;
            }
        }

        return false;
    }

    /**
     * reload activity
     */
    public static void reloadActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        // Reuses the launching intent, so the restarted activity gets the same extras.
        // overridePendingTransition(0, 0) around finish, together with FLAG_ACTIVITY_NO_ANIMATION,
        // suppresses the exit and enter animations.
        Intent intent = activity.getIntent();
        activity.overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        activity.finish();
        activity.overridePendingTransition(0, 0);
        activity.startActivity(intent);
    }

}
