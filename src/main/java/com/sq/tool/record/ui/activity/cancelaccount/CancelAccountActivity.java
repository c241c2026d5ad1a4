/*
 * Runs the account-cancellation screen. The user must tick an agreement box before a cancellation
 * request is posted, and the request's callback reports the outcome. On success it sends an
 * app-wide broadcast and logs the user out.
 */
package com.sq.tool.record.ui.activity.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.ActivityCancelH5Binding;
import com.sq.tool.record.network.req.exitlogin.CancelLoginReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.ui.toast.ToastUtils;

public class CancelAccountActivity extends BaseActivity<ActivityCancelH5Binding, CancelAccountActivityModel> implements CancelAccountActivityCommands, CancelLoginReq.CancelLoginReqCallback {

    /**
     * Created on the first confirmed cancel and reused for later attempts.
     */
    private CancelLoginReq cancelLoginReq;


    public static void start(Context context){
        Intent intent = new Intent(context, CancelAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {

        getViewModel().setSetActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());

        // Registers this activity as the box's click listener, alongside the model's check_choice
        // command.
        binding().yyCheck.setOnClickListener(this);
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {

        // The box's selected state is the agreement flag. If it is not set, a toast asks the user
        // to tick it and no request is sent.
        if(!binding().yyCheck.isSelected()){
            ToastUtils.showToast(this,"请到下方勾选以同意上述内容");
            return;
        }

        if(cancelLoginReq==null){
            cancelLoginReq = new CancelLoginReq();
        }

        cancelLoginReq.postRequest(this);
    }

    @Override
    public void check_choice() {
        // Flips the selected state, so each call toggles agreement on or off.
        binding().yyCheck.setSelected(!binding().yyCheck.isSelected());
    }

    @Override
    public void onCancelReqComplete(DefaultResultBean resultBean) {
        // On success the user sees a confirmation that the request was submitted, receivers get
        // the app message, and the local session is logged out. The screen itself is not finished
        // here.
        ToastUtils.showToast(this,"注销申请已提交成功，请您耐心等待处理");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onCancelReqFail(String msg) {
        // Failure shows a fixed toast; the msg passed in is not displayed.
        ToastUtils.showToast(this,"注销失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_h5;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
