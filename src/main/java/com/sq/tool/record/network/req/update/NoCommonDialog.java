/*
 * Builds a styled dialog used for update prompts. Its layout is inflated and its views are looked
 * up only in onCreate, which Dialog runs on the first show(), so every setter here needs show() to
 * have been called first or it reaches a null view. The same layout serves two modes: a prompt
 * with a message, a version and two buttons, and a download view with the buttons hidden and a
 * progress bar plus percentage text shown. Buttons with no listener of their own fall back to
 * onClick, which only dismisses the dialog.
 */
package com.sq.tool.record.network.req.update;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sq.tool.record.R;

public class NoCommonDialog extends Dialog implements View.OnClickListener {
    Context context;
    private TextView dialog_cancel, dialog_ok, dialog_text, tv_message;
    private ProgressBar mProgressBar;
    private TextView mTvProgressBar;
    TextView contentlayout;
    TextView tv_update_version;
    private View.OnClickListener btnOnClick, btnCancelOnClick;
    private Boolean bool;

    public NoCommonDialog(Context context) {
        super(context, R.style.SundayDialogs);
        this.context = context;
        bool = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before init, because findViewById searches the content view.
        setContentView(R.layout.no_dialog_update);
        init();
    }


    void init() {
        dialog_ok = (TextView) findViewById(R.id.tv_update_upgrade);
        dialog_cancel = (TextView) findViewById(R.id.tv_no_update);
        mProgressBar = (ProgressBar) findViewById(R.id.progress_down);
        tv_message = (TextView) findViewById(R.id.tv_update_content);
        tv_update_version = (TextView) findViewById(R.id.tv_version);
        contentlayout = (TextView) findViewById(R.id.contentlayout);
        // mTvProgressBar and tv_message both refer to the tv_update_content view, so progress text
        // replaces the update message, and goneTv_message hides it until showProgressText makes it
        // visible again.
        mTvProgressBar = (TextView) findViewById(R.id.tv_update_content);
    }

    public void setDialog_cancel_text(String s) {
        dialog_cancel.setText(s);
    }

    public void setDialog_ok_text(String s) {
        dialog_ok.setText(s);
    }

    /**
     * The flag decides whether the cancel button is shown and wired to dismiss. The OK button
     * keeps a listener given earlier through setBtnOnClick or setBtnOkClick, and otherwise falls
     * back to dismissing.
     */
    public void setCancel(Boolean bool, String o) {
        if (bool) {
            dialog_cancel.setVisibility(View.VISIBLE);
            dialog_cancel.setOnClickListener(this);
        } else {
            dialog_cancel.setVisibility(View.GONE);
        }
        if (btnOnClick != null) {
            dialog_ok.setOnClickListener(btnOnClick);
        } else {
            dialog_ok.setOnClickListener(this);
        }
    }

    public void setUpdateMessage(String str) {
        tv_message.setVisibility(View.VISIBLE);
        tv_message.setText(str);
    }

    public void goneTv_message() {
        tv_message.setVisibility(View.GONE);
    }

    public void setlayouttext(String str) {
        contentlayout.setText(str);
    }

    public void setUpdateVersion(String str) {
        tv_update_version.setVisibility(View.VISIBLE);
        // A fixed prefix is added, so "1.2" is shown as 最新版本: V1.2.
        tv_update_version.setText("最新版本: V" + str);
    }

    public void goneUpdateVersion() {
        tv_update_version.setVisibility(View.GONE);
    }


    /**
     * Both buttons are hidden, so the dialog offers no button to close it; callers pair this with
     * setCancelable(false) for the download view.
     */
    public void goneokbtn() {
        dialog_ok.setVisibility(View.GONE);
        dialog_cancel.setVisibility(View.GONE);
    }

    public ProgressBar getmProgressBar() {
        return mProgressBar;
    }


    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void setBtnOnClick(View.OnClickListener o) {
        btnOnClick = o;
        dialog_ok.setOnClickListener(o);
    }

    public void setBtnCancelOnClick(View.OnClickListener o) {
        btnCancelOnClick = o;
        dialog_cancel.setOnClickListener(o);
    }

    public void setBtnOkClick(String btnTxt, View.OnClickListener o) {
        btnOnClick = o;
        dialog_ok.setText(btnTxt);
        dialog_ok.setOnClickListener(o);
    }

    public void setProgress(int progress) {
        // The value goes straight to the ProgressBar; the managers in this package pass a
        // percentage from 0 to 100.
        mProgressBar.setProgress(progress);
    }


    public void showProgressText() {
        mTvProgressBar.setVisibility(View.VISIBLE);
    }

    public void setProgressText(String value) {
        mTvProgressBar.setText(value);
    }

    @Override
    public void onClick(View v) {

        // The guard makes a click that arrives after the dialog has closed do nothing.
        if (this.isShowing()) {
            dismiss();
        }


    }
}
