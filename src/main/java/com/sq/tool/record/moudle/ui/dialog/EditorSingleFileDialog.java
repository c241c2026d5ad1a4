/*
 * A confirmation dialog for one file. Texts are set through chained setters, onCreate inflates the
 * layout and initView applies them, and show(FileItem) records the file the OK button acts on. OK
 * passes that file to onDeleteListener, if one is set, and dismisses; cancel only dismisses.
 */
package com.sq.tool.record.moudle.ui.dialog;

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
import com.sq.tool.record.data.database.FileItem;

public class EditorSingleFileDialog extends Dialog implements View.OnClickListener {

    private String title;
    private String positiveName;
    private String negativeName;

    private TextView cancel;
    private TextView ok;
    private TextView titleTxt;

    private Context mContext;

    /**
     * Set only by the three-argument constructor; onClick reads onDeleteListener instead.
     */
    private OnDeleteListener listener;

    /**
     * Set by show(FileItem); plain show() keeps the previous value, which is null if
     * show(FileItem) was never called.
     */
    FileItem fileItem;

    /**
     * The listener used on OK; the constructor's listener is stored here too, and setDeleteListener
     * replaces it.
     */
    private OnDeleteListener onDeleteListener;


    public EditorSingleFileDialog(Context context) {
        super(context);
        mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public EditorSingleFileDialog(Context context, int themeResId, OnDeleteListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
        this.onDeleteListener = listener;
    }

    protected EditorSingleFileDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    /**
     * Stores the title; it is written to titleTxt now if the view exists, otherwise in initView.
     */
    public EditorSingleFileDialog setTitleStr(String title) {
        this.title = title;
        if (titleTxt != null)
            titleTxt.setText(title);
        return this;
    }

    /**
     * Same as setTitleStr: applied now if ok exists, otherwise in initView. The text goes on the ok button.
     */
    public EditorSingleFileDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        if (ok != null)
            ok.setText(positiveName);
        return this;
    }

    public EditorSingleFileDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_transcriber_editor);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Touches outside do not close the dialog, so it closes through the two buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
        initView();

    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * The file is stored before super.show so it is in place for the OK click.
     */
    public void show(FileItem fileItem) {
        this.fileItem = fileItem;
        super.show();
    }

    /**
     * Runs once from onCreate. Title and positiveName are applied when non-null, so an empty
     * string also replaces the layout's text.
     */
    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        titleTxt = findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        if (title != null)
            titleTxt.setText(title);
        if (positiveName != null)
            ok.setText(positiveName);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.ok:
                // The item is passed even if null, and dismiss runs whether or not a listener
                // exists.
                if (onDeleteListener != null)
                    onDeleteListener.onDelete(fileItem);
                dismiss();
                break;
        }
    }

    /**
     * May be called at any time before OK; it replaces any listener given to the constructor.
     */
    public void setDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDelete(FileItem item);
    }
}
