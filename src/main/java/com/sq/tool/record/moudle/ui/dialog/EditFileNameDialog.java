/*
 * A centered rename dialog. Callers set texts through chained setters before the first show, then
 * onCreate inflates the layout and initView copies those texts onto the views. Every edit reruns
 * isNameValid, which toggles the warning line, the input background and the OK color. Pressing OK
 * trims the input and validates it again; only if it passes does it hide the keyboard, hand
 * fileItem and the new name to renameFileSuccessListener, and dismiss. show(String, Handler)
 * prefills the field and raises the soft keyboard after a delay.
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
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.moudle.tool.EditTextUtil;

import java.util.List;

public class EditFileNameDialog extends Dialog implements View.OnClickListener, TextWatcher {

    private String title;
    private String hintStr;
    private String editTxtStr;
    private String positiveName;
    private String negativeName;

    private TextView cancel;
    private TextView ok;
    private TextView warning;
    private TextView titleTxt;

    private Context mContext;
    private EditText editText;
    private RelativeLayout editBg;

    private OnCloseListener listener;

    /**
     * Passed back unchanged to renameFileSuccess; if setFileItem was not called before OK, the
     * listener receives null.
     */
    private FileItem fileItem;

    private RenameFileSuccessListener renameFileSuccessListener;


    /**
     * Names that count as taken; the check in isNameValid is skipped while this is null.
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

    /**
     * Setters only store values, and initView applies them once from onCreate, so they must be
     * called before the first show; later calls do not change what is on screen.
     */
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
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉Dialog的标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setWindowAnimations(R.style.center_dialog_ani);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sq_dialog_rename_file);
        // A transparent window background leaves only the layout's own drawn shape visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
        initView();
        editText.requestFocus();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * txt must be non-null. The first show triggers onCreate, so the views and the text listener
     * exist before setText; setText then fires afterTextChanged, which validates the prefill.
     */
    public void show(String txt, Handler handler) {
        show();
        // Keeps at most the first 30 chars, so a 45-char name keeps chars 0 to 29.
        if (txt.length() > 30) {
            txt = txt.substring(0, 30);
        }
        editText.setText(txt);
        // Puts the cursor after the last char so typing appends.
        editText.setSelection(txt.length());
        // Runs 300 ms later on the caller's handler, after show has returned; the cast below
        // requires the dialog to have been built with an Activity context, or it throws
        // ClassCastException.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EditTextUtil.showSoftKeyboard((Activity) mContext, editText);
            }
        }, 300);
    }

    /**
     * Each configured string is applied only when non-empty, so null or an empty string leaves the
     * layout's own text in place.
     */
    private void initView() {
        cancel = findViewById(R.id.cancel);
        ok = findViewById(R.id.ok);
        warning = findViewById(R.id.warning);
        titleTxt = findViewById(R.id.title);
        cancel = (TextView) findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        ok = (TextView) findViewById(R.id.ok);
        ok.setOnClickListener(this);
        editText = findViewById(R.id.dialog_edit);
        editBg = findViewById(R.id.edit_bg);


        if (!TextUtils.isEmpty(hintStr)) {
            editText.setHint(hintStr);
        }

        // A non-empty prefill also makes the field focusable in touch mode and gives it focus.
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

        // The listener is added after the prefill above, so that setText does not trigger
        // validation during setup.
        editText.addTextChangedListener(this);
    }


    /**
     * Checks run in order: empty, taken, then too long. The first failure shows the warning, swaps
     * in the warning background, greys OK and returns false; a pass resets all three. It only
     * changes the look and the result and does not block typing.
     */
    private boolean isNameValid(String name) {

        Log.e("check_size", "name_size:" + name.length());
        if (TextUtils.isEmpty(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }

        // Exact, case-sensitive match done with List.contains.
        if (names != null && names.contains(name)) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("名字不能为空");
            editBg.setBackgroundResource(R.drawable.sq_edit_folder_warn_bg);
            ok.setTextColor(mContext.getResources().getColor(R.color.gray_9E9E9E));
            return false;
        }

        // Length counts UTF-16 chars, so 29 passes and 30 or more fails.
        if (name.length() >= 30) {
            warning.setVisibility(View.VISIBLE);
            warning.setText("最多30个字符");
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
                dismiss();
                break;
            case R.id.ok:
                // The input is trimmed, so "  a  " is checked and returned as "a", and spaces-only
                // input counts as empty.
                String s = editText.getText().toString().trim();


                if (isNameValid(s)) {
                    EditTextUtil.hideSoftKeyboard(editText);
                    // With no listener set, a valid name still hides the keyboard and dismisses,
                    // but the name is not passed anywhere.
                    if (renameFileSuccessListener != null)
                        renameFileSuccessListener.renameFileSuccess(fileItem, s);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Validates the trimmed text after every edit, the same form that OK will submit.
        String s = editable.toString().trim();
        isNameValid(s);
    }

    public interface OnCloseListener {
        void onClick(String editText);
    }

    /**
     * Receives the item from setFileItem and the trimmed, validated new name.
     */
    public interface RenameFileSuccessListener {
        void renameFileSuccess(FileItem item, String fileName);
    }
}
