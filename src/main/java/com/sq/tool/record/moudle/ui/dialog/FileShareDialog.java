/*
 * Wraps a plain Dialog that slides up from the bottom and offers actions on one FileItem. The
 * constructor calls init. init builds a horizontal list of four action tiles, three share buttons
 * and a cancel text, all inside one inflated layout. show stores the target file and opens the
 * dialog. Each tile or button then passes that stored file to the matching
 * ShareSelectDialogCallback method and cancels the dialog; with no callback set, a click still
 * closes the dialog but does nothing else.
 */
package com.sq.tool.record.moudle.ui.dialog;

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
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.SqFileShareItemBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;

import java.util.ArrayList;
import java.util.List;

public class FileShareDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<FileShareDialog.ShareItem> {
    TextView cancel;
    private Context mContext;
    private Dialog mDialog;
    private View content;
    private ShareSelectDialogCallback callback;
    RecyclerView list;
    Adapter adapter;
    List<ShareItem> items = new ArrayList<>();
    LinearLayout wx_share;
    LinearLayout qq_share;
    LinearLayout more_share;
    /**
     * Set by show and passed to every callback, so listeners receive the file that the most recent
     * show call stored.
     */
    FileItem fileItem;

    public FileShareDialog(Context mContext) {
        this.mContext = mContext;
        init();
    }

    /**
     * Positions follow the order init adds items: 0 is share file, 1 is Word, 2 is TXT and 3 is
     * PDF. Any other position fires nothing and leaves the dialog open.
     */
    @Override
    public void onItemClick(int position, ShareItem item, View view) {
        if (position == 0) {
            if (callback != null) {
                callback.onShareSelectDialogShareFile(fileItem);
            }
            cancel();
        } else if (position == 1) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizeWord(fileItem);
            }
            cancel();
        } else if (position == 2) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizeText(fileItem);
            }
            cancel();
        } else if (position == 3) {
            if (callback != null) {
                callback.onShareSelectDialogRecognizePdf(fileItem);
            }
            cancel();
        }
    }

    /**
     * Holds one tile's drawable resource id and label. It is an inner, non-static class, so each
     * instance belongs to a FileShareDialog.
     */
    class  ShareItem{
        public int icon;
        public String text;

        public ShareItem(int icon, String text) {
            this.icon = icon;
            this.text = text;
        }
    }

    public class Adapter extends BaseBindingAdapter<ShareItem, SqFileShareItemBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.sq_file_share_item;
        }

        @Override
        public void bind(SqFileShareItemBinding binding, ShareItem item, int position) {
            // The badge view ivBtnToTextLabel is always hidden on the first tile. On the other
            // three it is hidden only when ProfileInitApp reports the user is both logged in and
            // VIP, so a logged-in user who is not VIP sees it on tiles 1 to 3.
            if (position == 0) {
                binding.ivBtnToTextLabel.setVisibility(View.GONE);
            } else if (ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip()) {
                binding.ivBtnToTextLabel.setVisibility(View.GONE);
            } else {
                binding.ivBtnToTextLabel.setVisibility(View.VISIBLE);
            }
            binding.icon.setImageResource(item.icon);
            binding.text.setText(item.text);
        }
    }

    public void setCallback(ShareSelectDialogCallback callback) {
        this.callback = callback;
    }

    public void init() {
        // Cleared first, so a repeated init call rebuilds exactly four entries instead of
        // appending four more.
        items.clear();
        items.add(new ShareItem(R.mipmap.icon_share_file, "分享文件"));
        items.add(new ShareItem(R.mipmap.icon_share_word, "导出Word"));
        items.add(new ShareItem(R.mipmap.icon_share_txt, "导出TXT"));
        items.add(new ShareItem(R.mipmap.icon_share_pdf, "导出PDF"));

        // Inflated with a null parent because the view gets its real parent when it is set as the
        // dialog's content below.
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_file_share, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        list = content.findViewById(R.id.list);
        // Uses a horizontal layout that is not reversed, so the four tiles run left to right in
        // list order.
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        cancel = (TextView) content.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        wx_share = (LinearLayout) content.findViewById(R.id.wx_share);
        wx_share.setOnClickListener(v -> onClickWeChatShareBtn(v));
        qq_share = (LinearLayout) content.findViewById(R.id.qq_share);
        qq_share.setOnClickListener(v -> onClickQQShareBtn(v));
        more_share = (LinearLayout) content.findViewById(R.id.more_share);
        more_share.setOnClickListener(v -> onClickMoreShareBtn(v));
        mDialog.setContentView(content);
        // Anchors the window to the bottom edge; with the full-width setting below, the dialog
        // sits as a strip across the bottom of the screen.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        adapter = new Adapter();
        // Routes tile clicks to this dialog's onItemClick, where the position decides the action.
        adapter.setOnItemClickListener(this::onItemClick);
        list.setAdapter(adapter);

        // The items reach the adapter only after it is attached to the list.
        adapter.addAll(items);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        // Stretches the window to the full display width in pixels, so a 1080-pixel-wide screen
        // gives a 1080-pixel window.
        params.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mDialog.getWindow().setAttributes(params);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    public boolean isShowing() {
        if(mDialog != null)
            return mDialog.isShowing();
        else {
            return false;
        }
    }

    public void cancel() {
        if(mDialog != null)
            mDialog.cancel();
    }

    /**
     * Stores the file before showing, so any click during this showing refers to it. Does nothing
     * if mDialog is null.
     */
    public void show(FileItem fileItem) {
        if(mDialog != null) {
            this.fileItem = fileItem;
            mDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.cancel)
            cancel();
    }

    /**
     * All three share buttons follow one pattern: notify the callback with the stored file, then
     * cancel the dialog in every case.
     */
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
     * Implemented by the host. Four methods are reached from list tiles by position and three from
     * the share buttons.
     */
    public interface ShareSelectDialogCallback {
        void onShareSelectDialogShareFile(FileItem fileItem);

        void onShareSelectDialogWeChat(FileItem fileItem);

        void onShareSelectDialogQQ(FileItem fileItem);

        void onShareSelectDialogMore(FileItem fileItem);

        void onShareSelectDialogRecognizeWord(FileItem fileItem);

        void onShareSelectDialogRecognizeText(FileItem fileItem);

        void onShareSelectDialogRecognizePdf(FileItem fileItem);
    }
}
