/*
 * Shows the about screen. It makes this activity the click target of its view model, fills the
 * version label with a fixed string, and opens two web pages: the user agreement and the privacy
 * policy. Clicks go from the layout through the model's command and then call back into the
 * methods here.
 */
package com.sq.tool.record.ui.activity.about;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityAboutBinding;
import com.sq.tool.record.ui.share.NetStatusUtil;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.webview.activity.H5Activity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding, AboutActivityModel> implements AboutActivityCommands{

    /**
     * Starts the screen from any context, with no extras on the intent.
     */
    public static void start(Context context){
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        // Commands are set before the binding gets the model, because the model drops any click
        // that arrives while no commands target is set.
        getViewModel().setAboutActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().tvAppVersion.setText("1.1.112");

    }

    @Override
    public void callBack() {
        finish();
    }

    @Override
    public void personRule() {

        // Both links check connectivity first. With no network they show an error toast instead of
        // opening a page that cannot load.
        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
            return;
        }
        H5Activity.start(this,"用户协议", UserManage.getIns().getUrlThree());

    }

    @Override
    public void ruleOther() {


        if(!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(),"当前网络异常");
            return;
        }
        H5Activity.start(this,"隐私政策",UserManage.ins().getUrlFour());


    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }


    @Override
    public void safeHandleMessage(Message msg) {

    }
}
