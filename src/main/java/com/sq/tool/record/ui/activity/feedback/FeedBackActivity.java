/*
 * Feedback form screen. It registers itself with FeedActivityModel as the command target. On
 * commit it checks the phone, email and content fields in turn and sends them through FeedbackReq.
 * The request outcome comes back through the FeedBackReqCallback methods, which only show a toast.
 */
package com.sq.tool.record.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.databinding.ActivityFeedBackBinding;
import com.sq.tool.record.network.req.feedback.FeedbackReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.ui.toast.ToastUtils;
import com.sq.tool.record.ui.util.LoginCheckerUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedBackActivity extends BaseActivity<ActivityFeedBackBinding, FeedActivityModel>
implements FeedBackCommands,FeedbackReq.FeedBackReqCallback{

    private FeedbackReq feedbackReq;

    /**
     * Opens the screen from any Context.
     */
    public static void start(Context context){
        Intent intent = new Intent(context,FeedBackActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initData() {
        bindData();
    }

    @Override
    public void safeHandleMessage(Message msg) {
    }

    /**
     * Must run before clicks arrive, since the model ignores commands until setSetActivityCommands
     * is called.
     */
    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setSetActivityCommands(this);
        binding().setModel(getViewModel());
    }

    /**
     * Success only shows a toast; the form stays open and keeps its text.
     */
    @Override
    public void onFeedBackReqComplete(DefaultResultBean result) {
        ToastUtils.showSingleToast(FeedBackActivity.this, R.string.feed_back_ok);
    }

    @Override
    public void onFeedBackReqFail(String msg) {
        ToastUtils.showSingleToast(FeedBackActivity.this, R.string.feed_back_cancel);
    }

    /**
     * Stops at the first failing check and shows that check's toast: empty phone, then a phone
     * number that LoginCheckerUtil rejects, then empty email, then empty content. The email field
     * is only checked for being empty.
     */
    public void commit() {
        if(binding().phone.getText().toString().isEmpty()){
            ToastUtils.showSingleToast(FeedBackActivity.this,R.string.login_page_cellphone);
            return;
        }
        if(!isPhoneNumAvailable()){
            ToastUtils.showSingleToast(FeedBackActivity.this,R.string.error_phone_num_check_fail);
            return;
        }
        if(binding().email.getText().toString().isEmpty()){
            ToastUtils.showSingleToast(FeedBackActivity.this,R.string.login_email_notice);
            return;
        }
        if(binding().content.getText().toString().isEmpty()){
            ToastUtils.showSingleToast(FeedBackActivity.this,R.string.content_notice);
            return;
        }
        // Created on the first valid submit and reused for every later one.
        if (feedbackReq == null)
            feedbackReq = new FeedbackReq();
        feedbackReq.postRequest(binding().phone.getText().toString(),
                binding().email.getText().toString(),
                binding().content.getText().toString(),
                this);
    }

    /**
     * Reads the phone field directly, so the result reflects the text shown at call time.
     */
    public boolean isPhoneNumAvailable() {
        String phoneNum = binding().phone.getText().toString();
        boolean flag = LoginCheckerUtil.isPhoneNumAvailable(phoneNum);
        return flag;
    }
    public void setback() {
        finish();
    }

    private boolean EmailFormat(String Email){
        String str="\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(Email);
        return m.matches();
    }
}
