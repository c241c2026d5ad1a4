/*
 * Shows a full-width bottom dialog with two buttons: one copies a fixed number string to the
 * clipboard and closes, the other just closes. joinQQ separately checks whether a messaging app
 * package is installed. If it is, joinQQ opens a chat through that app's URI scheme; otherwise it
 * shows a toast.
 */
package com.sq.tool.record.ui.activity.core.dialog;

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
import com.sq.tool.record.tool.CopyUtil;
import com.sq.tool.record.ui.toast.ToastUtils;

public class CustomDialog implements View.OnClickListener {

    private Context mContext;
    private Dialog mDialog;
    private int width;
    private View content;

    public CustomDialog(Context context) {
        this.mContext = context;
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    private TextView outCancelButton_txt, btn_qq_txt;


    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_online_service, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        btn_qq_txt = content.findViewById(R.id.btn_qq);
        outCancelButton_txt = content.findViewById(R.id.outCancelButton);
        btn_qq_txt.setOnClickListener(this::onClick);
        outCancelButton_txt.setOnClickListener(this::onClick);
        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(mLayoutParams);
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


    /**
     * Both buttons close the dialog, and btn_qq copies the number first; any other view id is
     * ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qq:
                CopyUtil.onCopyToClip(mContext, "12345678");
                cancel();
                break;
            case R.id.outCancelButton:
                cancel();
                break;
        }
    }

    /**
     * Starts an ACTION_VIEW intent with the chat URI only when checkApkExist finds the package.
     * Otherwise a single toast tells the user the app is not installed or its version is
     * unsupported.
     */
    public void joinQQ() {
        //com.tencent.mobileqq
        if (checkApkExist(mContext, "com.tencent.mobileqq")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=12345678&version=1"));
            ActivityUtils.startActivity(intent);
        } else {
            ToastUtils.showSingleToast(mContext, "未安装手Q或安装的版本不支持");
        }
    }

    /**
     * Asks the PackageManager for the package's ApplicationInfo and returns true on success and
     * false on NameNotFoundException. A null or empty name returns false without any lookup.
     */
    public boolean checkApkExist(Context context, String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
