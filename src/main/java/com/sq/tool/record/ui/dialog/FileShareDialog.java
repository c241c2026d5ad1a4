/*
 * Bottom sheet that offers share and export actions for one FileItem and passes the chosen action
 * to a ShareSelectDialogCallback. The constructor builds the whole dialog once through init.
 * show(item) stores the item and opens the sheet, and each action handler passes that stored item
 * to the callback and then cancels the dialog. A horizontal RecyclerView lists four menu entries,
 * and their order in init fixes the positions that onItemClick switches on. The three fixed
 * buttons (WeChat, QQ, more) each call their own callback method.
 */
package com.sq.tool.record.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.app.ProfileApp;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FileShareItemBinding;
import com.sq.tool.record.network.req.datareport.DataReportReq;

import java.util.ArrayList;
import java.util.List;

/***
 *文件分享弹窗
 */
public class FileShareDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<FileShareDialog.ShareItem>{
    private View content;
    private Context mContext;
    private Dialog mDialog;
    //微信 QQ 更多分享
    LinearLayout wx_share, qq_share, more_share;
    TextView cancel;
    /**
     * Receives every chosen action. It may stay null, in which case clicks only close the dialog.
     */
    private ShareSelectDialogCallback callback;
    /**
     * Menu entries in display order: index 0 is share, 1 Word, 2 TXT and 3 PDF, matching the
     * branches in onItemClick.
     */
    List<ShareItem> items = new ArrayList<>();//菜单集合
    /**
     * Set by show. It stays null until show is called, and every callback receives whatever is
     * stored here at click time.
     */
    FileItem fileItem;
    Adapter adapter;//适配器
    RecyclerView list;//列表

    public FileShareDialog(Context context) {
        this.mContext = context;
        // Views and the dialog are built here, so cancel, isShowing and show work right after
        // construction.
        init();
    }


    @Override
    public void onItemClick(int pos, ShareItem item, View view) {
        // Positions follow the order items were added in init, so reordering that list changes
        // which callback each entry fires. A position above 3 matches no branch and leaves the
        // dialog open.
        if (pos == 0) {//分享
            if (callback != null) {
                callback.onShareSelectDialogShareFile(fileItem);
            }
            // Each branch closes the dialog after notifying, whether or not a callback is set.
            cancel();
        } else if (pos == 1) {//导出word
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq reportReq = new DataReportReq();
            } else {
                DataReportReq reportReq = new DataReportReq();
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizeWord(fileItem);
            }
            cancel();
        } else if (pos == 2) {//导出TXT
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq reportReq = new DataReportReq();
            } else {
                DataReportReq reportReq = new DataReportReq();
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizeText(fileItem);
            }
            cancel();
        } else if (pos == 3) {//导出PDF
            if (!ProfileApp.getInstance().isVip()) {
                DataReportReq reportReq = new DataReportReq();
            } else {
                DataReportReq reportReq = new DataReportReq();
            }
            if (callback != null) {
                callback.onShareSelectDialogRecognizePdf(fileItem);
            }
            cancel();
        }
    }


    public void setCallback(ShareSelectDialogCallback callback) {
        this.callback = callback;
    }

    public void init() {
        // Cleared first so that calling init again does not append a second set of four entries.
        items.clear();
        items.add(new ShareItem(R.mipmap.icon_share_file, "分享文件"));
        items.add(new ShareItem(R.mipmap.icon_share_word, "导出Word"));
        items.add(new ShareItem(R.mipmap.icon_share_txt, "导出TXT"));
        items.add(new ShareItem(R.mipmap.icon_share_pdf, "导出PDF"));

        content = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_file_share, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        list = content.findViewById(R.id.list);
        // The horizontal layout puts the four entries in one scrolling row.
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        cancel = content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        wx_share = content.findViewById(R.id.wx_share);
        wx_share.setOnClickListener(view -> {
            onClickWeChatShareBtn(view);
        });
        qq_share = content.findViewById(R.id.qq_share);
        qq_share.setOnClickListener(view -> {
            onClickQQShareBtn(view);
        });
        more_share = content.findViewById(R.id.more_share);
        more_share.setOnClickListener(view -> {
            onClickMoreShareBtn(view);
        });
        mDialog.setContentView(content);
        // Anchors the window at the bottom. Together with the full-width parameters below, this
        // makes the dialog a bottom sheet.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);//设置位置

        adapter = new Adapter();
        adapter.setOnItemClickListener(this::onItemClick);
        list.setAdapter(adapter);
        // The click listener is set before items are added, so every bound row already reports
        // clicks to onItemClick.
        adapter.addAll(items);

        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        //宽度铺满屏幕
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(params);//设置属性
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Returns false instead of failing when no dialog exists.
     */
    public boolean isShowing() {
        if (mDialog != null) {
            return mDialog.isShowing();
        }
        return false;
    }

    public void cancel() {
        if (mDialog != null) {
            mDialog.cancel();
        }
    }

    /**
     * The item is stored before the dialog opens, so any click afterwards refers to it. A later
     * show call replaces it.
     */
    public void show(FileItem item) {
        if (mDialog != null) {
            this.fileItem = item;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the cancel view uses this listener; the three share buttons use their own lambdas.
        if (id == R.id.cancel) {
            cancel();
        }
    }


    private void onClickWeChatShareBtn(View view) {
        if (callback != null) {
            callback.onShareSelectDialogWeChat(fileItem);
        }
        cancel();
    }

    private void onClickQQShareBtn(View view) {
        if (callback != null) {
            callback.onShareSelectDialogQQ(fileItem);
        }
        cancel();
    }

    private void onClickMoreShareBtn(View view) {
        if (callback != null) {
            callback.onShareSelectDialogMore(fileItem);
        }
        cancel();
    }


    /**
     * Binds each ShareItem into file_share_item. The label view is hidden on the share entry at
     * position 0; on positions 1 to 3 it is hidden only when the user is both logged in and VIP,
     * so a logged-in non-VIP user sees it on all three export entries.
     */
    public class Adapter extends BaseBindingAdapter<ShareItem, FileShareItemBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.file_share_item;
        }

        @Override
        public void bind(FileShareItemBinding binding, ShareItem item, int pos) {
            if (pos == 0) {
                binding.ivBtnToTextLabel.setVisibility(View.GONE);
            } else {
                // Login and VIP status are read when a row is bound, so a status change shows only
                // after rows are bound again.
                if (ProfileApp.getInstance().isLogin() && ProfileApp.getInstance().isVip()) {
                    binding.ivBtnToTextLabel.setVisibility(View.GONE);
                } else {
                    binding.ivBtnToTextLabel.setVisibility(View.VISIBLE);
                }
            }
            binding.icon.setImageResource(item.icon);
            binding.text.setText(item.text);
        }
    }


    /**
     * Holds the icon resource id and label text for one menu entry.
     */
    class ShareItem {
        public ShareItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }

        public int icon;
        public String text;
    }


    /**
     * Each method receives the stored FileItem. The three Recognize methods come from menu
     * positions 1 to 3, ShareFile from position 0, and the rest from the fixed buttons.
     */
    public interface ShareSelectDialogCallback {
        void onShareSelectDialogWeChat(FileItem fileItem);

        void onShareSelectDialogQQ(FileItem fileItem);

        void onShareSelectDialogMore(FileItem fileItem);

        void onShareSelectDialogShareFile(FileItem fileItem);

        void onShareSelectDialogRecognizeWord(FileItem fileItem);

        void onShareSelectDialogRecognizePdf(FileItem fileItem);

        void onShareSelectDialogRecognizeText(FileItem fileItem);
    }

}
