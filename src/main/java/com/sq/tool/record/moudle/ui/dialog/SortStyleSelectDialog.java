/*
 * Bottom sheet that lets the user pick how a file list is sorted: by creation time or by file
 * size, each ascending or descending. Before show(), the caller sets the current style with
 * setmSortStyle, which decides the marker row revealed, and sets a callback. Each choice row
 * reports its EnFileSortStyle and closes the dialog; the cancel row reports onCancelSelect
 * instead. The enum also maps to and from int codes 1 to 6, so a style can be stored as a number
 * and read back with getEnum.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.sq.tool.record.R;

public class SortStyleSelectDialog extends BaseDialog implements View.OnClickListener {
    /**
     * May be null. Every click path checks it and dismisses either way.
     */
    private FileSortStyleSelectCallback mCallback;
    RelativeLayout mIvCreateTimeAsc;
    RelativeLayout mIvCreateTimeDesc;
    RelativeLayout mIvFileSizeAsc;
    RelativeLayout mIvFileSizeDesc;
    RelativeLayout mIvBtnCancel;
    /**
     * Starts as CREATE_TIME_DESC, the same style getEnum falls back to.
     */
    EnFileSortStyle mSortStyle = EnFileSortStyle.CREATE_TIME_DESC;

    public enum EnFileSortStyle {
        CREATE_TIME_ASC(1),
        CREATE_TIME_DESC(2),
        AUDIO_LENGTH_ASC(3),
        AUDIO_LENGTH_DESC(4),
        FILE_SIZE_ASC(5),
        FILE_SIZE_DESC(6);
        /**
         * Int code for each style, running from 1 for CREATE_TIME_ASC to 6 for FILE_SIZE_DESC in
         * declaration order.
         */
        private int value;

        EnFileSortStyle(int val) {
            this.value = val;
        }

        public int getValue() {
            return value;
        }

        /**
         * Linear lookup from an int code back to a style. Any code outside 1 to 6 yields
         * CREATE_TIME_DESC, never null. So getEnum(0) and getEnum(7) both give CREATE_TIME_DESC,
         * while getEnum(4) gives AUDIO_LENGTH_DESC.
         */
        public static EnFileSortStyle getEnum(int nValue) {
            if (nValue == CREATE_TIME_ASC.value) {
                return CREATE_TIME_ASC;
            } else if (nValue == CREATE_TIME_DESC.value) {
                return CREATE_TIME_DESC;
            } else if (nValue == AUDIO_LENGTH_ASC.value) {
                return AUDIO_LENGTH_ASC;
            } else if (nValue == AUDIO_LENGTH_DESC.value) {
                return AUDIO_LENGTH_DESC;
            } else if (nValue == FILE_SIZE_ASC.value) {
                return FILE_SIZE_ASC;
            } else if (nValue == FILE_SIZE_DESC.value) {
                return FILE_SIZE_DESC;
            } else {
                return CREATE_TIME_DESC;
            }
        }
    }

    /**
     * Receives either a chosen style or a cancel. No row in this dialog produces an AUDIO_LENGTH
     * style.
     */
    public interface FileSortStyleSelectCallback {
        void onFileSortStyleSelect(EnFileSortStyle style);

        void onCancelSelect();
    }

    public SortStyleSelectDialog(Context context) {
        super(context, R.style.dialog);
    }

    public void setCallback(FileSortStyleSelectCallback callback) {
        mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in this order: setFullWidthScreen before the layout is set, setBottomDialog after
        // it, then initView looks up the rows in the new content.
        setFullWidthScreen();
        setContentView(R.layout.sq_dialog_sort_style_select);
        setBottomDialog();
        initView();
    }

    private void initView() {
        mIvCreateTimeDesc = (RelativeLayout) findViewById(R.id.btn_create_time_desc);
        mIvCreateTimeAsc = (RelativeLayout) findViewById(R.id.btn_create_time_asc);

        mIvFileSizeDesc = (RelativeLayout) findViewById(R.id.btn_file_size_desc);
        mIvFileSizeAsc = (RelativeLayout) findViewById(R.id.btn_file_size_asc);

        mIvBtnCancel = (RelativeLayout) findViewById(R.id.btn_cancel);

        mIvCreateTimeAsc.setOnClickListener(this);
        mIvCreateTimeDesc.setOnClickListener(this);
        mIvFileSizeAsc.setOnClickListener(this);
        mIvFileSizeDesc.setOnClickListener(this);
        mIvBtnCancel.setOnClickListener(this);
    }

    public void setmSortStyle(EnFileSortStyle style) {
        mSortStyle = style;
    }

    /**
     * Visibility is only set to VISIBLE here, never cleared, so showing again with another style
     * leaves the earlier marker visible. Each style marks the button of the opposite order; the
     * AUDIO_LENGTH styles fall to the default and mark create-time ascending.
     */
    @Override
    public void show() {
        // super.show() comes first because on the first show it triggers onCreate, which runs
        // initView; until then the row fields are still null.
        super.show();
        switch (mSortStyle) {
            case CREATE_TIME_ASC:
                mIvCreateTimeDesc.setVisibility(View.VISIBLE);
                break;
            case CREATE_TIME_DESC:
                mIvCreateTimeAsc.setVisibility(View.VISIBLE);
                break;
            case FILE_SIZE_ASC:
                mIvFileSizeDesc.setVisibility(View.VISIBLE);
                break;
            case FILE_SIZE_DESC:
                mIvFileSizeAsc.setVisibility(View.VISIBLE);
                break;
            default:
                mIvCreateTimeAsc.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The case labels are the row ids from sq_dialog_sort_style_select. Each choice passes its
        // style and then dismisses, whether or not a callback is set.
        switch (v.getId()) {
            case R.id.btn_create_time_desc:
                if (mCallback != null) {
                    mCallback.onFileSortStyleSelect(EnFileSortStyle.CREATE_TIME_DESC);
                }
                dismiss();
                break;
            case R.id.btn_create_time_asc:
                if (mCallback != null) {
                    mCallback.onFileSortStyleSelect(EnFileSortStyle.CREATE_TIME_ASC);
                }
                dismiss();
                break;
            case R.id.btn_file_size_desc:
                if (mCallback != null) {
                    mCallback.onFileSortStyleSelect(EnFileSortStyle.FILE_SIZE_DESC);
                }
                dismiss();
                break;
            case R.id.btn_file_size_asc:
                if (mCallback != null) {
                    mCallback.onFileSortStyleSelect(EnFileSortStyle.FILE_SIZE_ASC);
                }
                dismiss();
                break;
            case R.id.btn_cancel:
                if (mCallback != null) {
                    mCallback.onCancelSelect();
                }
                dismiss();
                break;
            default:
                break;

        }
    }

}
