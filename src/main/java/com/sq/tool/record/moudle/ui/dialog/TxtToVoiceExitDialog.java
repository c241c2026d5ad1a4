/*
 * Centered exit-confirmation dialog built from sq_dialog_txt_to_voice_exit, holding cancel and ok
 * buttons. The first show() runs onCreate, which configures the window, inflates the layout and,
 * through initView, sends both buttons' clicks to onClick. Ok notifies the close listener and
 * closes the dialog. Cancel only closes it, and tapping outside is ignored.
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
 * [退出Dialog]
 **/
public class TxtToVoiceExitDialog extends Dialog implements View.OnClickListener {
    private String title;
    private String positiveName;
    private String negativeName;
    private Context mContext;
    private OnCloseListener listener;
    /**
     * The listener ok invokes, from the three-argument constructor or setCloseListener. If it is
     * null, ok just dismisses.
     */
    private TxtToVoiceExitDialog.OnCloseListener closeListener;

    private TextView cancel,ok,titleTxt;

    public TxtToVoiceExitDialog(Context context) {
        super(context);
        mContext = context;
    }

    public TxtToVoiceExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    /**
     * Giving the listener here works the same as calling setCloseListener right after
     * construction.
     */
    public TxtToVoiceExitDialog(Context context, int themeResId, TxtToVoiceExitDialog.OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.closeListener = listener;
    }

    protected TxtToVoiceExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Keeps the title in its field and returns this, so setters can be chained.
     */
    public TxtToVoiceExitDialog setTitleStr(String title){
        this.title = title;
        return this;
    }

    public TxtToVoiceExitDialog setPositiveButton(String name) {
        this.positiveName = name;
        return this;
    }

    public TxtToVoiceExitDialog setNegativeButton(String name) {
        this.negativeName = name;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置无标题样式
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because requestWindowFeature was called first, before any content, Android accepts the
        // no-title request. The fullscreen flag and the center_dialog_ani animation are set on the
        // window ahead of super.onCreate.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_txt_to_voice_exit);
        // 透明背景
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // The transparent background leaves drawing to the layout alone. Outside taps are set not
        // to dismiss, though the back key still cancels by Dialog default.
        setCanceledOnTouchOutside(false);


        // Has to follow setContentView, since findViewById searches the layout that call
        // installed.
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
        // Ok calls the listener from the constructor or from setCloseListener, whichever was set
        // last, and then dismisses. Cancel just dismisses.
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
     * Swaps out any constructor-supplied listener. The new one is used on the next ok press, even
     * if the dialog is already showing.
     */
    public void setCloseListener(TxtToVoiceExitDialog.OnCloseListener listener) {
        this.closeListener = listener;
    }

}
