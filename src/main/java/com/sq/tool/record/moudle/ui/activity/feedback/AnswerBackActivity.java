/*
 * Shows a feedback form: the bound FeedActivityModel forwards back and submit clicks here through
 * FeedBackCommands. commit checks the phone, email and content fields, then a FeedbackReq sends
 * them with this activity as the callback, which shows a toast on success or on failure.
 */
package com.sq.tool.record.moudle.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivityFeedBackBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.LoginCheckerUtil;
import com.sq.tool.record.network.req.feedback.FeedbackReq;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnswerBackActivity extends BaseActivity<SqActivityFeedBackBinding, FeedActivityModel> implements FeedBackCommands, FeedbackReq.FeedBackReqCallback {

    /**
     * Opens this screen from any Context, with no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, AnswerBackActivity.class);
        context.startActivity(starter);
    }

    /**
     * Created on the first valid submission and reused for later ones.
     */
    private FeedbackReq feedbackReq;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_feed_back;
    }

    @Override
    public void initData() {
        // Registering this activity as the command target lets the model's click codes reach
        // commit and setback; binding the model afterwards connects the layout's click bindings to
        // it.
        getViewModel().setFeedBackCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void onFeedBackReqComplete(DefaultResultBean bean) {
        // Only a toast is shown; the screen stays open and the fields keep their text.
        ToastUtils.showSingleToast(this, R.string.feed_back_ok);
    }

    @Override
    public void onFeedBackReqFail(String msg) {
        ToastUtils.showSingleToast(this, R.string.feed_back_cancel);
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: empty phone, a
     * phone rejected by LoginCheckerUtil, empty email, empty content. The request is sent only
     * when every check passes.
     */
    @Override
    public void commit() {
        String phoneNum = binding().phone.getText().toString();
        String email = binding().email.getText().toString();
        String content = binding().content.getText().toString();

        if (phoneNum.isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.login_page_cellphone);
            return;
        }

        if (!isPhoneNumAvailable()) {
            ToastUtils.showSingleToast(this, R.string.error_phone_num_check_fail);
            return;
        }
        if (email.isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.login_email_notice);
            return;
        }
        if (content.isEmpty()) {
            ToastUtils.showSingleToast(this, R.string.content_notice);
            return;
        }
        if (feedbackReq == null) {
            feedbackReq = new FeedbackReq();
        }
        feedbackReq.postRequest(binding().phone.getText().toString(), binding().email.getText().toString(), binding().content.getText().toString(), this);

    }

    /**
     * Reads the phone field again and applies LoginCheckerUtil's phone-number rule to it.
     */
    public boolean isPhoneNumAvailable() {
        String phoneNum = binding().phone.getText().toString();
        return LoginCheckerUtil.isPhoneNumAvailable(phoneNum);
    }

    @Override
    public void setback() {
        finish();
    }


    private boolean EmailFormat(String email) {
        Pattern p = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
        Matcher m = p.matcher(email);
        return m.matches();
    }
}
