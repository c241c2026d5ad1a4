/*
 * Settings screen that binds SetingActivityModel and acts as its SetActivityCommands, opening the
 * account and about screens, closing itself, or starting logout. initData registers the activity
 * on the view model, hands over the handler, binds the model to the layout and shows the exit row
 * only for a logged-in user. Logout goes through a confirmation dialog and then ExitLoginReq,
 * whose success callback broadcasts UPDATE_MINE_FRAGMENT_USER_MSG and clears the stored user.
 */
package com.sq.tool.record.moudle.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivitySetBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.record.moudle.ui.activity.account.AccountActivity;
import com.sq.tool.record.moudle.ui.dialog.TipDialog;
import com.sq.tool.record.network.req.exitlogin.ExitLoginReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

public class SettingAboutActivity extends BaseActivity<SqActivitySetBinding, SetingActivityModel> implements SetActivityCommands, ExitLoginReq.ExitLoginReqCallback {

    /**
     * 启动当前Activity
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, SettingAboutActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_set;
    }

    @Override
    public void initData() {
        // Registering the commands before binding means no click can reach the view model while
        // its command reference is still null.
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Visibility is decided once here, so a login change while this screen stays open is not
        // reflected until initData runs again.
        boolean isLogin = ProfileInitApp.getInstance().isLogin();
        if(isLogin){
            binding().exitLayout.setVisibility(View.VISIBLE);
        }else {
            binding().exitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Created lazily on the first confirmed logout and reused for every later one.
     */
    private ExitLoginReq exitLoginReq;

    @Override
    public void cb_show_wifi() {

    }

    @Override
    public void accountSafe() {
        AccountActivity.start(this);
    }

    @Override
    public void aboutUs() {
        AboutActivity.start(this);
    }

    private TipDialog tipDialog;
    @Override
    public void loginout() {
        // The dialog and its two listeners are built only once; later logout clicks reshow the
        // same instance.
        if(null == tipDialog){
            tipDialog = new TipDialog(this);
            tipDialog.setPromptTitle("您确定要退出吗？");
            // The first button confirms: it dismisses the dialog, then posts the exit request with
            // this activity as the callback.
            tipDialog.setButton1(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View view, TipDialog dialog) {

                    tipDialog.dismiss();
                    if(null == exitLoginReq){
                        exitLoginReq = new ExitLoginReq();
                    }
                    exitLoginReq.postRequest(SettingAboutActivity.this);

                }
            });

            // The second button only dismisses, leaving the login untouched.
            tipDialog.setButton2(new TipDialog.DialogButtonOnClickListener() {
                @Override
                public void onClick(View view, TipDialog dialog) {

                    tipDialog.dismiss();


                }
            });
        }
        tipDialog.show();

    }

    @Override
    public void setback() {
        finish();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void onSmsCodeReqComplete(DefaultResultBean result) {
        // Other screens are notified before UserManage clears the local login.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onSmsCodeReqFail(String msg) {

    }
}
