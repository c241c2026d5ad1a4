/*
 * Shows a bottom-anchored, full-width dialog that lists translation targets in a RecyclerView and
 * reports the tapped LanguageItem to an OnLanguageSelectedListener. The constructor runs init
 * once. init seeds two default entries, inflates the layout, wires the adapter and sizes the
 * window. show can then swap in a caller-supplied list before displaying. The items list is shared
 * by init and show and is the list the adapter receives.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.data.bean.LanguageItem;
import com.sq.tool.record.databinding.ItemTranslateBinding;
import com.sq.tool.record.network.req.datareport.DataReportReq;

import java.util.ArrayList;
import java.util.List;

public class TranslateSelectDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<LanguageItem> {
    private Dialog mDialog;
    private Context mContext;
    private View content;

    RecyclerView list;
    TextView cancel;

    /**
     * Backing list handed to the adapter; init seeds it with the entries with ids "1" and "2", and
     * show clears and refills it from a non-empty caller list.
     */
    List<LanguageItem> items = new ArrayList<>();
    Adapter adapter;

    private OnLanguageSelectedListener languageSelectedListener;

    public TranslateSelectDialog(Context context){
        mContext = context;
        init();
    }

    /**
     * Item handler registered first in init; for positions 0 and 1 it constructs a DataReportReq
     * when the user is not VIP, and it does nothing for any other position.
     */
    @Override
    public void onItemClick(int position, LanguageItem model, View view) {
        if (position == 0){
            if (!ProfileApp.getInstance().isVip()){
                new DataReportReq();
            }
        }else if (position == 1 ){
            if (!ProfileApp.getInstance().isVip()){
                new DataReportReq();
            }
        }
    }

    public interface OnLanguageSelectedListener {
        void onLanguageSelected(LanguageItem languageName);
    }

    public void setLanguageSelectedListener(OnLanguageSelectedListener listener) {
        languageSelectedListener = listener;
    }



    /**
     * Must run before show or cancel, since it creates mDialog, the adapter and the cancel view;
     * the constructor calls it.
     */
    public void init() {
        items.clear();
        items.add(new LanguageItem("1", "翻译成英文"));
        items.add(new LanguageItem("2", "翻译成中文"));

        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_translate_select, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);

        list = content.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL,false));

        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);

        mDialog.setContentView(content);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);

        adapter = new Adapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setAdapter(adapter);
        adapter.addAll(items);
        // Registered after the class-level handler; forwards the tapped model and then closes the
        // dialog, but when no listener has been set the tap leaves the dialog open.
        adapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<LanguageItem>() {
            @Override
            public void onItemClick(int position, LanguageItem model, View view) {
                if (languageSelectedListener != null) {
                    languageSelectedListener.onLanguageSelected(model);
                    cancel();
                }
            }
        });
        // Stretches the window to the full screen width in pixels, for example 1080 on a
        // 1080-pixel-wide display, so the bottom sheet spans edge to edge.
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        DisplayMetrics d = mContext.getResources().getDisplayMetrics();
        lp.width = d.widthPixels;
        mDialog.getWindow().setAttributes(lp);
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Reports false instead of failing when no dialog exists.
     */
    public boolean isShowing() {
        return mDialog != null ? mDialog.isShowing() : false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * Replaces the entries only when data holds at least one item; a null or empty list keeps the
     * current entries, such as the two defaults from init, and the dialog is still shown.
     */
    public void show(List<LanguageItem> data) {
        if (mDialog != null) {
            if (data != null && data.size() > 0) {
                Log.e("check_null", "is not null");
                items.clear();
                items.addAll(data);
                adapter.addAll(items);
            }

            mDialog.show();
        }

    }



    /**
     * Binds each LanguageItem's title into the name view of the item_translate row.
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

    /**
     * Only the cancel view registers this listener, and a tap on it closes the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() ==  R.id.cancel) {
            cancel();
        }
    }
}
