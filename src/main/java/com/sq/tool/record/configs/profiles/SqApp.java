/*
 * Application entry point that sets up app-wide services once, and only in the main process.
 * onCreate finds the current process name by matching its pid among the running app processes, and
 * runs mainThreadInit only when that name equals the application id; the app's other processes get
 * no setup. mainThreadInit registers the broadcast receiver, initialises the database manager, and
 * sets up the settings profile, payment helpers, scan file paths and share platform keys.
 * onTerminate unregisters the receiver that was registered there.
 */
package com.sq.tool.record.configs.profiles;

import android.app.ActivityManager;
import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.baidu.mobads.action.BaiduAction;
import com.blankj.utilcode.util.Utils;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.AppBroadcastReceiver;
import com.sq.tool.record.moudle.tool.scan.util.ScanUtil;
import com.sq.tool.record.moudle.ui.util.PayBlock;
import com.sq.tool.record.moudle.ui.util.WxpayUtil;
import com.sq.tool.record.network.common.ChannelUtils;
import com.sq.tool.record.network.common.DemoHelper;
import com.sq.tool.record.network.tool.ListUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

import java.util.List;

public class SqApp extends MultiDexApplication {
    /**
     * 广播监听相关
     */
    private AppBroadcastReceiver mAppBroadcastReceiver = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // 只在主进程中初始化
        if ("com.sq.tool.record".equals(getCurrentProcessName(this))) {

            mainThreadInit();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns null when the process list is empty or no entry has this pid; onCreate then skips
     * setup, because equals called on the literal returns false for null.
     */
    private String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (mActivityManager != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfoList = mActivityManager
                    .getRunningAppProcesses();
            if (ListUtils.isEmpty(processInfoList)) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
                if (appProcess.pid == pid) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    private void mainThreadInit() {
        AppInitContext.INSTANCE.init(this);
        //注册广播
        if (mAppBroadcastReceiver == null) {
            mAppBroadcastReceiver = new AppBroadcastReceiver(this);
            mAppBroadcastReceiver.registerBroadcastReceiver();
        }
        DbManager.init(this);
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", ChannelUtils.getChannel(this));
        Utils.init(this);
        // Loads the stored login status and sort style; the ProfileInitApp setters need this
        // before they are used.
        ProfileInitApp.getInstance().init(this);
        PayBlock.getInstance().initWechatPay("YOUR_WECHAT_APP_ID");
        WxpayUtil.init(this);
        ScanUtil.initFilePath(this);
        /*
         * 设置分享文件的provider，与fileprovider的authorities一致。
         * */
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("com.sq.tool.record.fileprovider");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setQQFileProvider("com.sq.tool.record.fileprovider");
    }

    // 获取 oaid
    private void initOaid() {
        DemoHelper demoHelper = new DemoHelper(appIdsUpdater);
        demoHelper.getDeviceIds(this);
    }

    /**
     * Receives the device id from DemoHelper and saves it through UserManage; initOaid passes this
     * listener in.
     */
    private DemoHelper.AppIdsUpdater appIdsUpdater = new DemoHelper.AppIdsUpdater() {
        @Override
        public void onIdsValid(String oaid) {
            UserManage.ins().saveOaid(oaid);
        }
    };


    /**
     * Turns on SDK log printing and initialises BaiduAction with this application context.
     */
    public void initBaidu() {
        //baidu 广告逻辑
        BaiduAction.setPrintLog(true);
        BaiduAction.init(this, 0L, "YOUR_BAIDU_SECRET_KEY");
        BaiduAction.setActivateInterval(this, 7);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppBroadcastReceiver.unregisterBroadcastReceiver();
    }

}
