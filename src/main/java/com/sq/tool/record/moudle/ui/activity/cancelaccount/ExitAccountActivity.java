/*
 * Runs the account-cancellation screen: taps reach this activity through
 * CancelAccountActivityModel, and the consent box keeps its state in the view's selected flag.
 * Submitting sends a CancelLoginReq whose result returns through the two callback methods. On
 * success it shows a confirmation, broadcasts a user-info update message and logs the user out; on
 * failure it only shows a toast.
 */
package com.sq.tool.record.moudle.ui.activity.cancelaccount;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivityCancelH5Binding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.network.req.exitlogin.CancelLoginReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

/*
 * 注销账户界面
 */
public class ExitAccountActivity extends BaseActivity<SqActivityCancelH5Binding, CancelAccountActivityModel>
        implements CancelAccountActivityCommands, CancelLoginReq.CancelLoginReqCallback {

    /**
     * Created lazily on the first accepted submit and reused for later submits.
     */
    private CancelLoginReq cancelLoginReq;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExitAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        getViewModel().setCancelAccountActivityCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    @Override
    public void account_back() {
        finish();
    }

    @Override
    public void cancel_account() {
        // 注销申请
        if (!binding().yyCheck.isSelected()) {
            // Submitting is blocked with a prompt while the consent box is unselected.
            ToastUtils.showToast(this, "请到下方勾选以同意上述内容");
            return;
        }
        if (cancelLoginReq == null) {
            cancelLoginReq = new CancelLoginReq();
        }
        cancelLoginReq.postRequest(this);
    }

    @Override
    public void check_choice() {
        // Toggling reads the current selected flag and writes its inverse, so repeated taps
        // alternate between agreed and not agreed.
        setYonghuView(!binding().yyCheck.isSelected());
    }

    private void setYonghuView(boolean selected) {
        binding().yyCheck.setSelected(selected);
    }

    @Override
    public void onCancelReqComplete(DefaultResultBean resultBean) {
        ToastUtils.showToast(this, "注销申请已提交成功，请您耐心等待处理");
        BroadcastMessageMgr.getMgr(this).sendAppMessage("UPDATE_MINE_FRAGMENT_USER_MSG");
        UserManage.ins().logout(this);
    }

    @Override
    public void onCancelReqFail(String msg) {
        ToastUtils.showToast(this, "注销失败");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_cancel_h5;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }
}
