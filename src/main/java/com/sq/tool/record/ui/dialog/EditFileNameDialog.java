/*
 * Builds and runs a dialog for renaming a FileItem. The caller sets its texts and a
 * RenameFileSuccessListener through chained setters, then calls show(name, handler). That call
 * creates the views, pre-fills a name of at most 30 characters and later opens the soft keyboard.
 * Each edit runs isNameValid through afterTextChanged, which switches the warning text, the edit
 * background and the ok colour. The ok button runs the same check again and, only on success,
 * hands the item and trimmed name to the listener and dismisses. Text setters only take effect if
 * called before the first show, because initView reads them once, during onCreate.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.tool.EditTextUtil;

import java.util.List;

public class EditFileNameDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private Context mContext;


    private TextView titleTxt;
    private TextView cancel;
    private TextView ok;
    private EditText editText;

    private TextView warning;
    private RelativeLayout editBg;

    private OnCloseListener listener;
    private String title;
    private String editTxtStr;
    private String hintStr;
    private String positiveName;
    private String negativeName;
    /**
     * Not read by this dialog except to be passed back unchanged to renameFileSuccess, so it may
     * be null if the listener does not need it.
     */
    private FileItem fileItem;
    private RenameFileSuccessListener renameFileSuccessListener;
    /**
     * Names rejected as already taken; while this is null, the duplicate check is skipped.
     */
    private List<String> names;

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public EditFileNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener) {
        this.renameFileSuccessListener = renameFileSuccessListener;
        return this;
    }

    public EditFileNameDialog(Context context) {
        super(context);
        mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    public EditFileNameDialog(Context context, int themeResId, OnCloseListener listener) {
        super(context, themeResId);
        mContext = context;
        this.listener = listener;
    }

    protected EditFileNameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
    }

    public EditFileNameDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public EditFileNameDialog setHintStr(String hintStr) {
        this.hintStr = hintStr;
        return this;
    }

    public EditFileNameDialog setEditTxtStr(String editTxtStr) {
        this.editTxtStr = editTxtStr;
        return this;
    }

    public EditFileNameDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public EditFileNameDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features are requested before super.onCreate and setContentView, because a
        // feature must be requested before content is added.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rename_file);
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Taps outside the dialog are ignored, so the user closes it through the two buttons.
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * mContext must be an Activity, since the delayed task casts it. show() runs first so that
     * onCreate has created editText. Because the watcher is already attached by then, setText
     * validates the pre-filled name. Example: a 45-character name is cut to its first 30
     * characters, the cursor goes to index 30, and the 30-character warning appears because the
     * check rejects lengths of 30 or more.
     */
    public void show(String name, Handler handler) {
        show();
        if (name.length() > 30) {
            name = name.substring(0, 30);
        }
        editText.setText(name);
        editText.setSelection(name.length());
        // Posted to the caller's Handler with a 300 ms delay, so the keyboard request runs after
        // this method has returned and the window is showing.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);
    }

    /**
     * Only non-empty configured texts replace the layout's own text. The TextWatcher is added
     * last, so pre-filling from editTxtStr does not trigger validation.
     */
    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        warning = findViewById(R.id.warning);
        titleTxt = findViewById(R.id.title);
        cancel = findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = findViewById(R.id.ok);
        ok.setOnClickListener(this);
        editText = findViewById(R.id.dialog_edit);
        editBg = findViewById(R.id.edit_bg);

        if (!TextUtils.isEmpty(hintStr)) {
            editText.setHint(hintStr);
        }
        if (!TextUtils.isEmpty(editTxtStr)) {
            editText.setText(editTxtStr);
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        if (!TextUtils.isEmpty(positiveName)) {
            ok.setText(positiveName);
        }
        if (!TextUtils.isEmpty(negativeName)) {
            cancel.setText(negativeName);
        }
        if (!TextUtils.isEmpty(title)) {
            titleTxt.setText(title);
        }
        editText.addTextChangedListener(this);
    }

    /**
     * @return 空文件名异常 文件名已存在异常 长度超标异常
     */
    private boolean isNameValid(String name) {
        // Validates the name and also updates the UI. A failure shows the warning, swaps in the
        // warning background and greys the ok text. Success restores the normal background and
        // hides the warning. The checks run in the order empty, taken, too long, so only the first
        // failing reason is shown.
        Log.e("check_size", "name_size:" + name.length());
        if (TextUtils.isEmpty(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        if (names != null && names.contains(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        // Counts UTF-16 chars of the already trimmed text: 29 passes, 30 fails.
        if (name.length() >= 30) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多30个字符");
            editBg.setBackgroundResource(R.drawable.edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        ok.setTextColor(Color.parseColor("#1E75F8"));
        editBg.setBackgroundResource(R.drawable.edit_folder_name_bg);
        warning.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ok:
                // Trimmed, so surrounding spaces neither count toward the limit nor reach the
                // listener. On failure the dialog stays open with the warning visible.
                String name = editText.getText().toString().trim();
                if (isNameValid(name)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    if (renameFileSuccessListener != null) {
                        // The listener runs before dismiss and receives exactly the string that
                        // passed validation.
                        renameFileSuccessListener.renameFileSuccess(fileItem, name);
                    }
                    dismiss();
                }
                break;
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                dismiss();
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validates every edit so the warning and ok colour follow the text as it is typed. The
        // result is ignored because ok validates again on click.
        String name = s.toString().trim();
        isNameValid(name);
    }


    public interface OnCloseListener {
        void onClick(String text);
    }

    public interface RenameFileSuccessListener {
        void renameFileSuccess(FileItem fileItem, String newName);
    }
}
