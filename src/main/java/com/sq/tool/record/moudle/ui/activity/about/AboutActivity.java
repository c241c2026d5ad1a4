/*
 * Hosts the about screen: initData hands this activity to the view model as its command sink and
 * binds the model to the layout, so layout clicks go through AboutActivityModel.dispatchClick back
 * into the methods here. The agreement and privacy handlers check connectivity first and open
 * H5UrlActivity with a title and a NetworkConfig URL only when a network is available.
 */
package com.sq.tool.record.moudle.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivityAboutBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;
import com.sq.tool.record.network.config.NetworkConfig;

public class AboutActivity extends BaseActivity<SqActivityAboutBinding, AboutActivityModel> implements AboutActivityCommands {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Without this call every click routed through the model is dropped, because dispatchClick
        // checks for a null command sink.
        getViewModel().setAboutActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().tvAppVersion.setText("1.1.117");
    }

    @Override
    public void callBack() {
        finish();
    }

    @Override
    public void personRule() {
        // Offline taps stop here with a toast, so the web page is never opened without a
        // connection.
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(this, "用户协议", NetworkConfig.Xieyi());
    }

    @Override
    public void ruleOther() {
        if (!NetStatusUtil.isNetworkAvailable()) {
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        H5UrlActivity.start(this, "隐私政策", NetworkConfig.Yinsi());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_about;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
