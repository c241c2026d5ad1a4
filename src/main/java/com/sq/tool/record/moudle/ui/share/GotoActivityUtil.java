/*
 * Opens the VIP payment screen or the login screen from a given activity. Payment paths go through
 * gotoPayLocalActivity, which does nothing for a null or non-running activity and shows a toast
 * instead when the network is down.
 */
package com.sq.tool.record.moudle.ui.share;

import android.app.Activity;
import android.content.Intent;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;

public class GotoActivityUtil {
    private GotoActivityUtil(){}
    private static final String TAG = "GotoActivityUtil";
    public static final String KEY_DATA = "data";

    public static void gotoBuyActivity(final Activity activity){
        gotoBuyActivity(activity, false);
    }

    /**
     * Skips the string-resource network toast of gotoBuyActivity, but gotoPayLocalActivity still
     * checks the network and shows its own message.
     */
    public static void gotoBuyActivityUncheck(final Activity activity, boolean newTask){
        if(null == activity){
            return;
        }
        gotoPayLocalActivity(activity, newTask);
    }

    public static void gotoBuyActivity(final Activity activity, boolean newTask){
        if(null == activity){
            return;
        }
        //判断网络情况
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(activity, activity.getString(R.string.network_error));
            return;
        }
        gotoPayLocalActivity(activity, newTask);
    }

    private static void gotoPayLocalActivity(final Activity activity, boolean newTask){
        if(null == activity){
            return;
        }
        //判断Activity情况
        if(!ActivityUtil.isActivityRunning(activity)){
            return;
        }
        //判断网络情况
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(activity, "当前网络异常");
            return;
        }
        Intent payIntent = new Intent(activity, PayVipActivity.class);
        activity.startActivity(payIntent);
    }

    public static void gotoFastLoginActivity(final Activity activity){
        if(null == activity){
            return;
        }

        // No running-state or network check is made before starting the login screen.
        Intent intent = new Intent(activity, MainLoginActivity.class);

        activity.startActivity(intent);
    }
}
