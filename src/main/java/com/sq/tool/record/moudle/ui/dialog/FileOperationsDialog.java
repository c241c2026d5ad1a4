/*
 * A bottom sheet listing four actions on one file. The constructor builds the dialog from the
 * given item: it reads the item's transcription result file to pick the first action's label, and
 * it shows a badge unless the user is both logged in and VIP. Each action calls the matching
 * method of operationsSelectedListener with fileItem and then closes the sheet. show(FileItem)
 * swaps the item the actions report.
 */
package com.sq.tool.record.moudle.ui.dialog;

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
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.tool.FileUtils;

public class FileOperationsDialog implements View.OnClickListener {

    FileItem fileItem;

    private Dialog mDialog;
    private Context mContext;
    RelativeLayout operation1, operation2, operation3, operation4;
    private ImageView iv_btn_to_text_label;
    TextView cancel;
    private TextView toText;
    private View content;
    private FileOperationsSelectedListener operationsSelectedListener;

    public void setOperationsSelectedListener(FileOperationsSelectedListener operationsSelectedListener) {
        this.operationsSelectedListener = operationsSelectedListener;
    }

    /**
     * item must be non-null, because init reads its transcription result path right away.
     */
    public FileOperationsDialog(Context context, FileItem item) {
        super();
        mContext = context;
        fileItem = item;
        init();
    }

    public void init() {
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_file_operations, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);

        operation1 = (RelativeLayout) content.findViewById(R.id.operation_1);
        operation2 = (RelativeLayout) content.findViewById(R.id.operation_2);
        operation3 = (RelativeLayout) content.findViewById(R.id.operation_3);
        operation4 = (RelativeLayout) content.findViewById(R.id.operation_4);

        operation1.setOnClickListener(this);
        operation2.setOnClickListener(this);
        operation3.setOnClickListener(this);
        operation4.setOnClickListener(this);

        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        iv_btn_to_text_label = (ImageView) content.findViewById(R.id.iv_btn_to_text_label);
        toText = (TextView) content.findViewById(R.id.toText);
        WindowManager.LayoutParams attributes = mDialog.getWindow().getAttributes();
        attributes.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(attributes);

        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

        // Decided once, from the constructor's item: non-empty result text picks the redo label,
        // while empty or missing text picks the plain one.
        String readFileOnLine = FileUtils.readFileOnLine(fileItem.getTranslateResultPath());
        if (!TextUtils.isEmpty(readFileOnLine)) {
            toText.setText("重新转文字");
        } else {
            toText.setText("转文字");
        }

        // The badge is hidden only when both checks pass; a logged-out user, or a logged-in user
        // without VIP, sees it.
        if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
            iv_btn_to_text_label.setVisibility(View.GONE);
        } else {
            iv_btn_to_text_label.setVisibility(View.VISIBLE);
        }
    }

    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) mDialog.cancel();
    }

    /**
     * Replaces the item passed to the listener, but the label and badge set in init are not
     * recomputed.
     */
    public void show(FileItem fileItem) {
        if (mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.cancel:
                cancel();
                break;
            // Each action closes the dialog only when a listener is set; with none, a tap does
            // nothing and the sheet stays open.
            case R.id.operation_1:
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


    /**
     * One method per action row; each receives the item from the latest show, or the constructor's
     * item if show has not replaced it.
     */
    public interface FileOperationsSelectedListener {

        void transcriberFile(FileItem item);

        void cutFile(FileItem item);

        void renameFile(FileItem item);

        void deleteFile(FileItem item);


    }

}
