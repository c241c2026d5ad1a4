/*
 * Bottom dialog that lists a FileItem's TagBgm tags and lets the user jump to, rename or delete
 * one. show(List) fills the shared tags list that the adapter displays. Rename and delete edit
 * that same list, write it as JSON through FileRWExtUtil.saveText with the file's extJson2 value,
 * and update the FileItem through DbManager. Tapping a tag's time closes the dialog and hands the
 * tag to OnTagSelectedListener. The constructor calls init(), which builds the window and views
 * that both show methods rely on.
 */
package com.sq.tool.record.moudle.ui.activity.core.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.ItemTagsBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.dialog.AddTagNameDialog;
import com.sq.tool.record.moudle.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.record.moudle.ui.share.FileRWExtUtil;
import com.sq.tool.record.network.req.data.TagBgm;

import java.util.ArrayList;
import java.util.List;

public class AddTagDialog implements View.OnClickListener,BaseBindingAdapter.OnItemClickListener<TagBgm> {
    private int width = 0;
    private View content;
    private Dialog mDialog;
    private Context mContext;

    Adapter adapter;
    RecyclerView list;
    private OnTagSelectedListener onTagSelectedListener;
    private AddTagNameDialog editTagNameDialog;//修改标记名
    private DeleteSingleFileDialog deleteTagDialog;//删除单个
    private TextView okText;
    private TextView no_tag_layout;
    private FileItem fileItem;
    private Handler safeHandler;
    private Gson gson;
    private int currentSizeFont = -1;

    /**
     * Single list shared by the adapter rows, the rename and delete callbacks and the saved JSON,
     * so edits to a TagBgm held here are what gets written back.
     */
    private List<TagBgm> tags = new ArrayList<>();

    /**
     * Builds the whole dialog at once through init(), so the views and adapter exist before any
     * show call; safeHandler is only passed on to the rename dialog.
     */
    public AddTagDialog(Context mContext, FileItem fileItem, Handler safeHandler) {
        this.safeHandler = safeHandler;
        this.mContext = mContext;
        this.fileItem=fileItem;
        gson = new Gson();
        this.width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    /**
     * Sets up a vertical list with a divider drawable when the resource resolves; the adapter is
     * created only once, so a repeated init() keeps the same adapter but attaches it to the newly
     * inflated list.
     */
    private void initRecyclerView(RecyclerView list){
        list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // 分界线
        DividerItemDecoration decor = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable decorDrawable = ContextCompat.getDrawable(mContext, R.drawable.sq_divider_select_online_music);
        if (decorDrawable != null) {
            decor.setDrawable(decorDrawable);
        }
        list.addItemDecoration(decor);


        if (adapter == null) {
            adapter = new Adapter();
        }


        adapter.setOnItemClickListener(this);
        list.setAdapter(adapter);
    }

    public void init() {
        // Clearing here means re-running init() starts from an empty tag list before new views are
        // inflated.
        tags.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.sq_dialog_txt_to_voice_addtag, null);

        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        no_tag_layout = content.findViewById(R.id.no_tag_layout);
        mDialog.setCancelable(true);
        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this);

        list = content.findViewById(R.id.list);
        initRecyclerView(list);


        mDialog.setContentView(content);
        // Anchors the window to the bottom at full screen width and half the screen height; for
        // example, a 2400-pixel-tall display gives a 1200-pixel dialog.
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;
        lp.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels*0.5);
        mDialog.getWindow().setAttributes(lp);
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);

    }

    @Override
    public void onItemClick(int position, TagBgm tagBgm, View v) {

    }

    /**
     * Binds one TagBgm per row: the time label selects the tag, the title opens rename, and the
     * close icon opens the delete confirmation.
     */
    public class Adapter extends BaseBindingAdapter<TagBgm, ItemTagsBinding> {

        @Override
        public void bind(@NonNull ItemTagsBinding viewDataBinding, TagBgm tag, int i) {
            // tag_time must parse as an int; a null or non-numeric value makes Integer.parseInt
            // throw during binding.
            viewDataBinding.tagTime.setText(TimeTool.formatDurationMillionSecond2(Integer.parseInt(tag.getTag_time())));
            // When tag_content is null the title keeps whatever text the layout or a recycled row
            // already had.
            if (tag.getTag_content() != null){
                viewDataBinding.title.setText(tag.getTag_content());
            }

            viewDataBinding.closeItem.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(tag);
                        }
                    }
            );

            viewDataBinding.tagTime.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is closed before the listener runs, and it still closes
                            // when no listener is set.
                            cancel();
                            if (onTagSelectedListener!= null){
                                onTagSelectedListener.onTagSelected(tag);
                            }

                        }
                    }
            );

            viewDataBinding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditTagNameDialog(viewDataBinding,tag);
                }
            });


        }

        @Override
        public int getLayoutId() {
            return R.layout.item_tags;
        }
    }



    private void showEditTagNameDialog(ItemTagsBinding viewDataBinding,TagBgm tagBgm) {
        // Any earlier rename dialog is closed and dropped, so at most one from this class stays
        // open.
        if (editTagNameDialog != null) {
            if (editTagNameDialog.isShowing()) {
                editTagNameDialog.cancel();
            }
            editTagNameDialog = null;
        }
        editTagNameDialog = new AddTagNameDialog(mContext);
        editTagNameDialog.setRenameFileSuccessListener(new AddTagNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(TagBgm tagBgm,String newName) {

                viewDataBinding.title.setText(newName);
                // Updating the TagBgm object also updates tags, since the list holds the same
                // instance, so the save below includes the new name.
                tagBgm.setTag_content(newName);

                // Saving runs only when fileItem has a non-empty extJson2 value; otherwise the new
                // name lives only in memory and on screen.
                if (tags != null && !TextUtils.isEmpty(fileItem.getExtJson2()))
                {
                    // The whole tag list is serialised as a JSON array and handed to
                    // FileRWExtUtil.saveText with the extJson2 value, then the FileItem row is
                    // updated through DbManager.
                    FileRWExtUtil.saveText(gson.toJson(tags.toArray()) , fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }

            }
        });
        editTagNameDialog.setFileItem(tagBgm);
        // The rename dialog is prefilled with the title as currently shown, not read from
        // tag_content.
        editTagNameDialog.show(viewDataBinding.title.getText().toString(),safeHandler);

    }




    private void showDeleteDialog(TagBgm tagBgm) {
        if (deleteTagDialog != null) {
            if (deleteTagDialog.isShowing()) {
                deleteTagDialog.cancel();
            }
            deleteTagDialog = null;
        }
        deleteTagDialog = new DeleteSingleFileDialog(mContext);
        deleteTagDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                //删除
                tags.remove(tagBgm);
                // The tag was just removed from tags by equals, first match only; the shortened
                // list is then handed back to the adapter and every row redrawn.
                adapter.addAll(tags);
                adapter.notifyDataSetChanged();
                // Here fileItem is the callback argument from DeleteSingleFileDialog, which
                // shadows the field; its extJson2 value decides whether the reduced list is saved.
                if (tags != null && !TextUtils.isEmpty(fileItem.getExtJson2()))
                {
                    FileRWExtUtil.saveText(gson.toJson(tags.toArray()) , fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }

                // Deleting the last tag swaps the list for the empty-state view.
                if (tags.size() == 0){
                    no_tag_layout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }

                // Each delete sends the UPDATE_TAG_LIST_MARK app message, whether or not the list
                // was saved.
                BroadcastMessageMgr.getMgr(mContext).sendAppMessage("UPDATE_TAG_LIST_MARK");

            }
        });
        deleteTagDialog.show(fileItem);
        deleteTagDialog.setTitleStr("确定要删除该标记?");
        deleteTagDialog.setPositiveButton("删除");


    }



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
     * Appends the given tags to the existing list instead of replacing it, so showing twice with
     * the same list without re-running init() lists each tag twice.
     */
    public  void show(List<TagBgm> mTmpTags){

        if (mDialog != null) {
            tags.addAll(mTmpTags);
            adapter.addAll(tags);
            mDialog.show();
        }

    }

    /**
     * Opens in empty-state mode: the no-tag view is shown and the list hidden, whatever tags
     * holds.
     */
    public void show() {
        if (mDialog != null) {
            no_tag_layout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            mDialog.show();
        }
    }

    public void setOnTagSelectedListener(OnTagSelectedListener onTagSelectedListener) {
        this.onTagSelectedListener = onTagSelectedListener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ok) {
            cancel();
        }
    }

    public interface OnTagSelectedListener {
        void onTagSelected(TagBgm tag);
    }
}
