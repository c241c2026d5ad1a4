/*
 * Bottom-anchored, full-width picker that lists translation targets in a RecyclerView. It wraps a
 * plain Dialog instead of extending one. The constructor calls init, which inflates
 * sq_dialog_translate_select, builds the Dialog and adapter and fills it with two default items.
 * show(list) may swap in the caller's items before showing. Tapping an item hands it to the
 * OnLanguageSelectedListener and closes the dialog; the cancel text only closes it.
 */
package com.sq.tool.record.moudle.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.bean.LanguageItem;
import com.sq.tool.record.databinding.ItemTranslateBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class TranslateSelectDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<LanguageItem> {
    /**
     * Backing list passed to the adapter with addAll. init resets it to the two defaults, with ids
     * 1 and 2.
     */
    List<LanguageItem> items = new ArrayList<>();
    private OnLanguageSelectedListener languageSelectedListener;
    private View content;
    RecyclerView list;
    TextView cancel;
    Adapter adapter;
    private Dialog mDialog;
    private Context mContext;


    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem languageItem);
    }

    public TranslateSelectDialog(Context context) {
        this.mContext = context;
        init();
    }

    public void setLanguageSelectedListener(OnLanguageSelectedListener languageSelectedListener) {
        this.languageSelectedListener = languageSelectedListener;
    }

    /**
     * Public, so calling it again discards the previous Dialog and views and builds new ones; the
     * selection listener field is kept.
     */
    public void init() {
        items.clear();
        items.add(new LanguageItem("1", "翻译成英文"));
        items.add(new LanguageItem("2", "翻译成中文"));

        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_translate_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        list = (RecyclerView) content.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        mDialog.setContentView(content);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        adapter = new Adapter();
        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
        adapter.addAll(items);
        // The tap handler that performs the selection. With no languageSelectedListener set, a tap
        // does nothing and the dialog stays open.
        adapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageItem item, View v) {
                if (languageSelectedListener != null) {
                    languageSelectedListener.onLanguageSelected(item);
                    cancel();
                }
            }
        });
        // Sets the width to the full screen width in pixels after the content is set, so the
        // bottom sheet spans the display.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        DisplayMetrics metrics = mContext.getResources().getDisplayMetrics();
        lp.width = metrics.widthPixels;
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        // Reports false when no Dialog has been built.
        return mDialog != null ? mDialog.isShowing() : false;
    }

    /**
     * Uses Dialog.cancel rather than dismiss, so any cancel listener on the Dialog also fires.
     * Both the cancel text and item taps close the dialog through this method.
     */
    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * A null or empty list keeps the current items, such as the two defaults from init, and the
     * dialog is shown anyway. A non-empty list replaces the contents of items before they go to
     * the adapter.
     */
    public void show(List<LanguageItem> list) {
        if (mDialog != null) {
            if (null != list && list.size() > 0) {
                Log.e("check_null", "is not null");
                items.clear();
                items.addAll(list);
                adapter.addAll(items);
            }
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                cancel();
                break;

            default:
                break;
        }
    }


    /**
     * Binds each LanguageItem's title into the name view of the item_translate row layout.
     */
    public class Adapter extends BaseBindingAdapter<LanguageItem, ItemTranslateBinding> {
        @Override
        public void bind(ItemTranslateBinding binding, LanguageItem item, int position) {
            binding.name.setText(item.getTitle());
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_translate;
        }
    }


    @Override
    public void onItemClick(int position, LanguageItem item, View v) {

    }

}
