/*
 * Shows the account-security screen. It labels the account field by login source, and shows the
 * phone value and the aboutUs section only when the user is logged in. The cancel action is handed
 * on to the cancellation screen.
 */
package com.sq.tool.record.ui.activity.account;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityAccountSafeBinding;
import com.sq.tool.record.ui.activity.cancelaccount.CancelAccountActivity;

public class AccountSafeActivity extends BaseActivity<ActivityAccountSafeBinding, AccountActivityModel> implements AccountActivityCommands{

    public static void start(Context context){
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // A "wxlogin" source labels the field as WeChat nickname, and any other source labels it
        // as phone number. getLoginSource() must not return null here, because equals is called on
        // it.
        if(UserManage.ins().getLoginSource().equals("wxlogin")){
            binding().phoneName.setText("微信昵称");
        }else{
            binding().phoneName.setText("手机号码");
        }

        // When logged out, the value is blanked and aboutUs is set to GONE, so it takes no layout
        // space.
        if(ProfileApp.getInstance().isLogin()){
            binding().phoneNum.setText(UserManage.getIns().getPhone());
            binding().aboutUs.setVisibility(View.VISIBLE);
        }else{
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
        // Opens the cancellation screen on top, and this screen stays in the back stack.
        CancelAccountActivity.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
