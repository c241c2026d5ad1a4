/*
 * Shows a centered, full-screen-flagged dialog where the user types a name of at most 10
 * characters. The name goes to a RenameFileSuccessListener together with the TagBgm item set
 * through setFileItem. The chained setters only store strings, and initView applies the non-empty
 * ones while onCreate runs, so they must be called before the first show. Every text edit and the
 * confirm click go through isNameValid, which switches the warning text, the input background and
 * the confirm color. Confirm only hides the keyboard, notifies and dismisses when the trimmed text
 * passes.
 */
package com.sq.tool.record.moudle.ui.dialog;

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
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.network.req.data.TagBgm;

import java.util.List;

public class AddTagNameDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private Context mContext;
    private TextView cancel, ok, warning, titleTxt;
    private String positiveName, negativeName, hintStr, editTxtStr, title;
    private RelativeLayout editBg;
    private EditText editText;
    private OnCloseListener listener;
    private RenameFileSuccessListener renameFileSuccessListener;
    /**
     * Handed back unchanged to renameFileSuccess; it stays null unless setFileItem was called
     * before confirm.
     */
    private TagBgm fileItem;
    private List<String> names;

    public TagBgm getFileItem() {
        return fileItem;
    }

    public void setFileItem(TagBgm fileItem) {
        this.fileItem = fileItem;
    }

    public AddTagNameDialog setRenameFileSuccessListener(RenameFileSuccessListener renameFileSuccessListener) {
        this.renameFileSuccessListener = renameFileSuccessListener;
        return this;
    }

    public AddTagNameDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public AddTagNameDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    public AddTagNameDialog(Context context, int theme, OnCloseListener listener) {
        super(context, theme);
        this.mContext = context;
        this.listener = listener;
    }

    protected AddTagNameDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    public AddTagNameDialog setTitleStr(String title) {
        this.title = title;
        return this;
    }

    public AddTagNameDialog setHintStr(String hintStr) {
        this.hintStr = hintStr;
        return this;
    }

    public AddTagNameDialog setEditTxtStr(String editTxtStr) {
        this.editTxtStr = editTxtStr;
        return this;
    }

    public AddTagNameDialog setPositiveButton(String positiveName) {
        this.positiveName = positiveName;
        return this;
    }

    public AddTagNameDialog setNegativeButton(String negativeName) {
        this.negativeName = negativeName;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, which is why this runs first;
        // the framework throws if content already exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_tag_rename_file);
        // A transparent background removes the default dialog frame so only the layout's own
        // drawable is visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();

    }

    /**
     * Calls show() first so onCreate has built editText before it is touched. fileName must be
     * non-null. Text longer than 10 characters is cut, so a 12-character name keeps its first 10,
     * and the cursor is placed at its end. The keyboard opens 300 ms later on the given Handler,
     * and mContext must be an Activity or the cast throws ClassCastException.
     */
    public void show(String fileName, Handler handler) {
        show();
        String handledFileName = fileName;
        if (fileName.length() > 10) {
            handledFileName = fileName.substring(0, 10);
        }
        editText.setText(handledFileName);
        editText.setSelection(handledFileName.length());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);
    }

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

        // TextUtils.isEmpty treats null and "" alike, so an unset or empty value leaves the text
        // the layout defines.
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
        // Registered after the setText above, so the preset text is not validated here; later
        // setText calls, such as the one in show(String, Handler), do trigger afterTextChanged.
        editText.addTextChangedListener(this);
    }

    /**
     * Judges only the upper bound, counting UTF-16 chars: 10 passes, 11 fails. On failure it shows
     * the warning, swaps in the warning background and grays the confirm text. On success it
     * restores the blue color and normal background and hides the warning. The button stays
     * clickable either way, so onClick re-checks before acting.
     */
    private boolean isNameValid(String name) {
        Log.e("check_size", "name_size:" + name.length());
        if (name.length() > 10) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多10个字符");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }
        ok.setTextColor(Color.parseColor("#1E75F8"));
        editBg.setBackgroundResource(R.drawable.sq_edit_folder_name_bg);
        warning.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                EditTextUtil.hideSoftKeyboard(editText);
                this.dismiss();
                break;
            case R.id.ok:
                // Trimmed, so leading and trailing spaces neither count toward the limit nor reach
                // the listener; blank input trims to an empty string and passes.
                String fileName = editText.getText().toString().trim();
                if (isNameValid(fileName)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    // The keyboard is hidden before the callback and dismiss; the listener is
                    // optional, and the dialog closes either way once the name passes.
                    if (renameFileSuccessListener != null) {
                        renameFileSuccessListener.renameFileSuccess(fileItem, fileName);
                    }
                    this.dismiss();
                }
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
        // Re-validates on each edit so the warning and button color follow what is typed, using
        // the same trimmed text that onClick will submit.
        isNameValid(s.toString().trim());
    }

    public interface OnCloseListener {
        void onClick(String text);
    }

    /**
     * Receives the stored fileItem and the trimmed name, which is at most 10 characters long.
     */
    public interface RenameFileSuccessListener {
        void renameFileSuccess(TagBgm fileItem, String newFileName);
    }
}
