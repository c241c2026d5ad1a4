/*
 * A centered confirm dialog for leaving text-to-voice. The ok view runs an optional
 * OnCloseListener and then dismisses, while the cancel view only dismisses. The listener comes
 * from the three-argument constructor or from setCloseListener, whichever ran last. Views are
 * looked up in initView, which onCreate calls, so clicks are wired only once the dialog has been
 * created by its first show. The builder-style setters return this for chaining and only store
 * their strings.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.sq.tool.record.R;

public class TxtToVoiceExitDialog extends Dialog implements View.OnClickListener {
    /**
     * Filled only by the three-argument constructor; onClick reads closeListener, which that
     * constructor and setCloseListener fill.
     */
    private OnCloseListener listener;//声明接口
    private Context mContext;
    private String positiveName;
    private String negativeName;
    private String title;
    private OnCloseListener closeListener;
    private TextView cancel;
    private TextView ok;
    private TextView titleTxt;

    public TxtToVoiceExitDialog(Context context){
        super(context);
        mContext = context;
    }

    public TxtToVoiceExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }


    public TxtToVoiceExitDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        this.mContext = context;
        this.listener = listener;
        this.closeListener = listener;

    }

    protected TxtToVoiceExitDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public TxtToVoiceExitDialog setTitleStr(String title) {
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


    /**
     * The window feature, flags and animation are set before super.onCreate and setContentView,
     * because requestWindowFeature fails once content has been set. The transparent drawable
     * removes the window's default background, and touches outside the dialog do not close it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setWindowAnimations(R.style.center_dialog_ani);
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.dialog_txt_to_voice_exit);
            Window dialogWindow = this.getWindow();
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.setCanceledOnTouchOutside(false);

            initView();

    }

    @Override
    public void show() {
        super.show();
    }


    //初始化界面控件
    private void initView() {
        // Runs only after setContentView, since the lookups would return null before it; cancel
        // and ok are the two views that get this dialog as their click listener.
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);


    }




    public interface OnCloseListener {
        void onClick();
    }

    /**
     * ok calls closeListener before dismiss, so the callback runs while the dialog is still
     * showing; any other view id does nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ok) {
            if (closeListener != null) {
                closeListener.onClick();
            }

            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    /**
     * Overwrites a listener passed to the constructor; passing null makes ok only dismiss.
     */
    public void setCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

}
