/*
 * Centered notice dialog built from sq_dialog_transcriber_notice, with a cancel button and an ok
 * button. Nothing is inflated until the first show() runs onCreate, which sets up the window,
 * loads the layout and then wires both buttons to onClick through initView. Ok notifies the close
 * listener before dismissing, cancel just dismisses, and touches outside do nothing.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.record.R;

/**
 * [提示Dialog]
 **/
public class TranscriberNoticeDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String positiveName;
    private String negativeName;
    private Context mContext;
    private OnCloseListener listener;
    /**
     * Called when ok is pressed; a null value makes ok a plain dismiss.
     */
    private TranscriberNoticeDialog.OnCloseListener closeListener;

    private TextView cancel,ok,titleTxt;

    public TranscriberNoticeDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TranscriberNoticeDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Stores the listener as the one ok will call, just as setCloseListener would.
     */
    public TranscriberNoticeDialog(Context context, int themeResId, TranscriberNoticeDialog.OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.closeListener = listener;
    }

    protected TranscriberNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Only records the title and returns this for chaining; the title view is not touched here.
     */
    public TranscriberNoticeDialog setTitleStr(String title){
        this.title = title;
        return this;
    }

    public TranscriberNoticeDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TranscriberNoticeDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The no-title request just above has to happen before any content is set, or Android
        // throws. The window also gets the fullscreen flag and the center_dialog_ani animation
        // before super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_notice);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // With the window background transparent, the layout supplies all visible drawing. Outside
        // touches no longer dismiss, but back still cancels by Dialog default.
        setCanceledOnTouchOutside(false);


        // Needs the content from setContentView first, because findViewById looks inside it.
        initView();

    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only ok notifies, the listener from the constructor or from setCloseListener, whichever
        // was set last.
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                if (closeListener != null) {
                    closeListener.onClick();
                }
                dismiss();
                break;

        }
    }
    public interface OnCloseListener {
        void onClick();
    }

    /**
     * Overrides whatever listener the constructor received. A change made while the dialog is
     * showing is used by the next ok click.
     */
    public void setCloseListener(TranscriberNoticeDialog.OnCloseListener listener) {
        this.closeListener = listener;
    }

}
