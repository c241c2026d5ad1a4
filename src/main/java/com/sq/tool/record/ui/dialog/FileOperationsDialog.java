/*
 * Bottom sheet of four actions on a FileItem, forwarded to a FileOperationsSelectedListener.
 * operation_1 calls transcriberFile, operation_2 calls cutFile, operation_3 calls renameFile and
 * operation_4 calls deleteFile. The constructor needs a non-null item because init reads that
 * item's transcription result to label the first row. init also reads the login and VIP state to
 * show or hide a badge. show(FileItem) only swaps the item passed to the listener; the label and
 * badge keep the values computed at construction.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.tool.FileUtils;

public class FileOperationsDialog implements View.OnClickListener {
    private Context mContext;
    private Dialog mDialog;
    private View content;
    TextView cancel;
    RelativeLayout operation1, operation2, operation3, operation4;
    FileItem fileItem;
    private ImageView iv_btn_to_text_label;
    private TextView toText;
    private FileOperationsSelectedListener operationsSelectedListener;

    public void setOperationsSelectedListener(FileOperationsSelectedListener operationsSelectedListener) {
        this.operationsSelectedListener = operationsSelectedListener;
    }

    /**
     * The item is stored before init, since init reads its result path straight away.
     */
    public FileOperationsDialog(Context context, FileItem fileItem) {
        mContext = context;
        this.fileItem = fileItem;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_file_operations, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);
        operation1 = content.findViewById(R.id.operation_1);
        operation2 = content.findViewById(R.id.operation_2);
        operation3 = content.findViewById(R.id.operation_3);
        operation4 = content.findViewById(R.id.operation_4);
        operation1.setOnClickListener(this);
        operation2.setOnClickListener(this);
        operation3.setOnClickListener(this);
        operation4.setOnClickListener(this);


        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        iv_btn_to_text_label = content.findViewById(R.id.iv_btn_to_text_label);
        toText = content.findViewById(R.id.toText);
        WindowManager.LayoutParams layoutParams = mDialog.getWindow().getAttributes();
        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(layoutParams);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
        // Reads the constructor item's result file. Non-empty text selects the first label; empty
        // or null text selects the second, because TextUtils.isEmpty treats null as empty.
        String resultStr = fileItem.getTranslateResultPath();
        String text = FileUtils.readFileOnLine(resultStr);

        if (!TextUtils.isEmpty(text)) {
            toText.setText("重新转文字");
        } else {
            toText.setText("转文字");
        }

        // The badge is hidden only when the user is both logged in and VIP; lacking either one
        // shows it.
        if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
            iv_btn_to_text_label.setVisibility(View.GONE);
        } else {
            iv_btn_to_text_label.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Replaces the item passed to the listener without recomputing the label or the badge.
     */
    public void show(FileItem fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;
            case R.id.operation_1:
                // Each action closes the sheet only when a listener is set. Without one, the four
                // rows do nothing and the sheet stays open.
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.transcriberFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_2:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.cutFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_3:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.renameFile(fileItem);
                    cancel();
                }
                break;
            case R.id.operation_4:
                if (operationsSelectedListener != null) {
                    operationsSelectedListener.deleteFile(fileItem);
                    cancel();
                }
                break;
        }
    }

    public interface FileOperationsSelectedListener {
        void transcriberFile(FileItem fileItem);

        void cutFile(FileItem fileItem);

        void renameFile(FileItem fileItem);

        void deleteFile(FileItem fileItem);
    }
}
