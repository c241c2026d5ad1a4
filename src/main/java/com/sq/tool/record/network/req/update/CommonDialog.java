/*
 * Update dialog with an OK button, an optional cancel button, and message, version and progress
 * views. The views are looked up in init, which runs from onCreate, so every setter that touches a
 * view works only after the dialog has been created, for example after show(). setCancel decides
 * whether the cancel button is visible and whether OK uses the stored btnOnClick or just
 * dismisses. A caller drives the progress views through showProgress, setProgress and
 * setProgressText.
 */
package com.sq.tool.record.network.req.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sq.tool.record.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    TextView tv_update_version;
    private TextView dialog_cancel;
    private TextView dialog_ok;
    private TextView dialog_text;
    private TextView tv_message;
    TextView contentlayout;
    private TextView mTvProgressBar;
    private ProgressBar mProgressBar;
    Context context;
    private View.OnClickListener btnOnClick, btnCancelOnClick;
    private Boolean bool;
    public void setBtnOnClick(View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        // dialog_ok is null until init runs; the listener is also stored so that a later setCancel
        // applies it again.
        dialog_ok.setOnClickListener(btnOnClick);
    }
    public void setBtnOkClick(String text, View.OnClickListener btnOnClick) {
        this.btnOnClick = btnOnClick;
        dialog_ok.setText(text);
        dialog_ok.setOnClickListener(btnOnClick);
    } public CommonDialog(Context context) {
        super(context, R.style.SundayDialogs);
        this.context = context;
        bool=true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update);
        init();
    }

    void init() {
        // Every lookup reads from the dialog_update layout, and any id missing from it leaves its
        // field null.
        dialog_ok = (TextView) findViewById(R.id.tv_update_upgrade);
        dialog_cancel = (TextView) findViewById(R.id.tv_no_update);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_down);
        tv_message = (TextView) findViewById(R.id.tv_update_content);
        tv_update_version=findViewById(R.id.tv_version);
        contentlayout = (TextView) findViewById(R.id.contentlayout);
        mTvProgressBar=findViewById(R.id.tv_update_content);

    }

    public void setDialog_cancel_text(String s) {
        dialog_cancel.setText(s);
    }

    public void setDialog_ok_text(String s) {
        dialog_ok.setText(s);
    }


    public void setCancel(Boolean bool, String s) {
        // bool is a Boolean, so passing null throws NullPointerException on unboxing.
        if (bool) {
            dialog_cancel.setVisibility(View.VISIBLE);
            dialog_cancel.setOnClickListener(this);
        }else{
            dialog_cancel.setVisibility(View.GONE);
        }
        // A listener from setBtnOnClick or setBtnOkClick takes precedence; without one, OK falls
        // back to onClick, which dismisses the dialog.
        if (btnOnClick!=null){
            this.dialog_ok.setOnClickListener(btnOnClick);
        }else{
            this.dialog_ok.setOnClickListener(this);
        }

    }

    /**
     * 设置msg
     */
    public void setUpdateMessage(String s) {
        tv_message.setVisibility(View.VISIBLE);
        tv_message.setText(s);
    }
    public void goneTv_message(){
        tv_message.setVisibility(View.GONE);
    }

    public void setlayouttext(String s){
        contentlayout.setText(s);
    }
    /**
     * 设置VERSION
     */
    public void setUpdateVersion(String s) {
        tv_update_version.setVisibility(View.VISIBLE);
        // The argument is prefixed, so s is shown as 最新版本: V followed by s.
        tv_update_version.setText("最新版本: V"+s);
    }
    public void goneUpdateVersion(){
        tv_update_version.setVisibility(View.GONE);
    }

    public void goneokbtn(){
        dialog_ok.setVisibility(View.GONE);
    }


    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }

    public void showProgress(){
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showProgressText(){
        mTvProgressBar.setVisibility(View.VISIBLE);
    }

    public void setProgressText(String s){
        mTvProgressBar.setText(s);
    }

    public void setProgress(int msgSize){
        // The value goes straight to the ProgressBar, which clamps it to its range of 0 to max.
        mProgressBar.setProgress(msgSize);
    }


    @Override
    public void onClick(View v) {
        // Shared by the cancel button and, by default, by OK; the isShowing check skips dismissing
        // a dialog that is already hidden.
        if (isShowing()){
            dismiss();
        }


    }


}
