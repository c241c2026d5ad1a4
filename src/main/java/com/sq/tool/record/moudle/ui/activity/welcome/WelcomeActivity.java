/*
 * Entry screen whose only work is the consent prompt; the prompt's answers decide whether the main
 * screen opens.
 */
package com.sq.tool.record.moudle.ui.activity.welcome;

import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivityWelcomeBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.dialog.PolicyView;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.record.network.config.NetworkConfig;

/**
 * Launcher: shows the first-run consent, then opens the main screen; refusing closes the app.
 */
public class WelcomeActivity extends BaseActivity<SqActivityWelcomeBinding, BaseViewModel> implements PolicyView.PolicyListener {

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_welcome;
    }

    @Override
    public void initData() {
        // This activity is both the host of the prompt and its listener.
        PolicyView.with(this).setPrivacyListener(this).show(this);
    }

    @Override
    public void onPrivacyPolicyClick() {
        // Opens the policy page in the in-app web screen while the prompt stays where it is.
        H5UrlActivity.start(this, "隐私政策", NetworkConfig.Yinsi());
    }

    @Override
    public void onUserAgreementClick() {
        H5UrlActivity.start(this, "用户协议", NetworkConfig.Xieyi());
    }

    @Override
    public void onAgreed() {
        // Finishing here keeps this screen off the back stack, so pressing back on the main screen
        // does not return to it.
        MainCenterActivity.start(this);
        finish();
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
