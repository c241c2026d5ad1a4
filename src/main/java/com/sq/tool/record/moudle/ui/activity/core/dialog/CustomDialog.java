/*
 * Bottom dialog at full screen width with two buttons: one copies a fixed number string to the
 * clipboard through CopyUtil and closes, the other only closes. joinQQ opens a chat through an
 * mqqwpa URI when checkApkExist finds the com.tencent.mobileqq package, and shows a toast
 * otherwise.
 */
package com.sq.tool.record.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.tool.CopyUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

public class CustomDialog implements View.OnClickListener {
    private int width = 0;
    private View content;
    private Dialog mDialog;
    private Context mContext;
    private TextView btn_qq_txt;
    private TextView outCancelButton_txt;


    /**
     * Builds the dialog at once via init(), so show() and cancel() can be called right after
     * construction.
     */
    public CustomDialog(Context mContext) {

        this.mContext = mContext;
        this.width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }



    public void init() {

        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_online_service, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        btn_qq_txt = (TextView) content.findViewById(R.id.btn_qq);
        outCancelButton_txt = (TextView) content.findViewById(R.id.outCancelButton);

        btn_qq_txt.setOnClickListener(this);
        outCancelButton_txt.setOnClickListener(this);


        // Only the width is forced to the full screen width; the height stays as the layout sizes
        // it.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    public void show() {
        if (mDialog != null) {

            mDialog.show();

        }


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The copy happens before closing, so the clipboard holds the string even though the
            // dialog goes away at once.
            case R.id.btn_qq:
                CopyUtil.onCopyToClip(mContext, "1234567890");
                cancel();
                break;

            case R.id.outCancelButton:
                cancel();
                break;


        }
    }

    public void joinQQ() {
        boolean qqInstalled = checkApkExist(mContext, "com.tencent.mobileqq");
        if (qqInstalled) {
            // An ACTION_VIEW intent with the mqqwpa scheme goes to whichever installed app handles
            // that scheme; the package check above only decides between launching and showing the
            // toast.
            Intent qqIntent = new Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + "1234567890" + "&version=1"));
            ActivityUtils.startActivity(qqIntent);
        } else {
            ToastUtils.showSingleToast(mContext, "未安装手Q或安装的版本不支持");
        }
    }


    /**
     * 根据包名检查应用程序是否存在
     *
     */

    public boolean checkApkExist(Context context, String packageName) {
        // A null or empty package name returns false without asking PackageManager.
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            // getApplicationInfo throws NameNotFoundException for an unknown package, which maps
            // to false; GET_UNINSTALLED_PACKAGES also accepts apps uninstalled with their data
            // kept.
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
