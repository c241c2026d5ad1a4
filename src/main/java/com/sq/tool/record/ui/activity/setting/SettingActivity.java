/*
 * Settings screen that hosts SetingActivityModel. initData hands this activity and its handler to
 * the view model, binds the model to the layout, and shows the logout row only to logged-in users.
 * Choosing logout opens a confirmation dialog, and confirming sends an exit-login request with
 * this activity as its callback. On success the callback broadcasts a refresh message and clears
 * the local session.
 */
package com.sq.tool.record.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivitySetBinding;
import com.sq.tool.record.network.req.exitlogin.ExitLoginReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.ui.activity.about.AboutActivity;
import com.sq.tool.record.ui.activity.account.AccountSafeActivity;
import com.sq.tool.record.ui.dialog.TipDialog;

public class SettingActivity extends BaseActivity<ActivitySetBinding, SetingActivityModel>
        implements SetActivityCommands, ExitLoginReq.ExitLoginReqCallback {

    private TipDialog tipDialog;
    private ExitLoginReq exitLoginReq;

    public static void start(Context context) {
        Intent starter = new Intent(context, SettingActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void initData() {
        //初始化业务逻辑
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        if (ProfileApp.getInstance().isLogin()){ //已登录用户显示退出登录
            binding().exitLayout.setVisibility(View.VISIBLE);
        }else{ //未登录用户不显示退出
            binding().exitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void accountSafe() {
        AccountSafeActivity.start(this);
    }

    @Override
    public void aboutUs() {
        AboutActivity.start(this);
    }

    @Override
    public void loginout() {
        // The dialog and its button listeners are built once and reused on later taps; only show
        // runs each time.
        if (tipDialog == null){
            tipDialog = new TipDialog(this);
            tipDialog.setPromptTitle("您确定要退出吗？");
            // Button 1 confirms the logout; the request object is also created lazily and reused
            // for repeated logouts.
            tipDialog.setButton1(new TipDialog.DialogButtonOnClickListener(){

                @Override
                public void onClick(View view, TipDialog dialog) {
                    tipDialog.dismiss();
                    if (exitLoginReq == null){
                        exitLoginReq = new ExitLoginReq();
                    }
                    exitLoginReq.postRequest(SettingActivity.this);
                }
            });
            // Button 2 cancels by closing the dialog without sending any request.
            tipDialog.setButton2(new TipDialog.DialogButtonOnClickListener(){
                @Override
                public void onClick(View view, TipDialog dialog) {
                    tipDialog.dismiss();
                }
            });
        }
        tipDialog.show();
    }

    @Override
    public void cb_show_wifi() {

    }


    @Override
    public void setback() {
            finish();
    }

    @Override
    public void onSmsCodeReqComplete(DefaultResultBean bean) {
        // Runs on a successful exit-login reply: the broadcast asks the mine tab to refresh its
        // user info before the local login state is cleared.
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onSmsCodeReqFail(String error) {

    }
}
