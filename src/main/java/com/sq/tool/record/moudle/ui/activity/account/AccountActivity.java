/*
 * Shows the account screen: initData connects the view model and binding, then fills the account
 * caption and value from stored user data. cancel_account opens ExitAccountActivity to continue
 * the cancellation flow.
 */
package com.sq.tool.record.moudle.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivityAccountSafeBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.ui.activity.cancelaccount.ExitAccountActivity;

public class AccountActivity extends BaseActivity<SqActivityAccountSafeBinding, AccountActivityModel> implements AccountActivityCommands {

    public static void start(Context context) {
        Intent intent = new Intent(context, AccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setAccountActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // The caption depends on how the user signed in: login source "wxlogin" shows a nickname
        // caption, and any other source shows the phone-number caption.
        if(UserManage.ins().getLoginSource().equals("wxlogin")){
            binding().phoneName.setText("微信昵称");
        }else {
            binding().phoneName.setText("手机号码");
        }
        // When not logged in, the value is blanked and the aboutUs view is hidden with GONE, so it
        // takes no space; logged-in users see the stored phone value and the view.
        if(ProfileInitApp.getInstance().isLogin()){
            binding().phoneNum.setText(UserManage.getIns().getPhone());
            binding().aboutUs.setVisibility(View.VISIBLE);
        }else {
            binding().phoneNum.setText("");
            binding().aboutUs.setVisibility(View.GONE);
        }
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        ExitAccountActivity.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_account_safe;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
