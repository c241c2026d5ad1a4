/*
 * Shows a bottom-sheet list of the time-stamped tags attached to one recorded file, and lets the
 * user jump to, rename or delete each tag. The caller builds the dialog with the file, then calls
 * show(List) to fill the shared voiceBgms list that backs the adapter, or show() to display the
 * empty state. Each row's click handlers route into the rename and delete sub-dialogs. Their
 * callbacks edit voiceBgms in place, serialise the whole list to JSON through FileRWExtUtil under
 * the file's extJson2 value, and update the file's database row. Tapping a tag's time closes the
 * sheet and hands that tag to the OnBgmSelectedListener.
 */
package com.sq.tool.record.ui.activity.core.dialog;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.ItemTagsBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.network.req.data.TagBgm;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.dialog.AddTagNameDialog;
import com.sq.tool.record.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.record.ui.share.FileRWExtUtil;

import java.util.ArrayList;
import java.util.List;

public class AddTagDialog implements View.OnClickListener, BaseBindingAdapter.OnItemClickListener<TagBgm> {

    private Context mContext;
    private Dialog mDialog;
    private int width;
    private View content;


    private OnBgmSelectedListener onBgmSelectedListener;
    private Handler safeHandler;
    /**
     * The recording whose tags are listed; its extJson2 value is passed to FileRWExtUtil.saveText
     * whenever tags change, and it is then updated in the database.
     */
    private FileItem fileItem;
    private Gson gson;
    private DeleteSingleFileDialog deleteFileDialog;
    private AddTagNameDialog editFileNameDialog;

    private int currentSizeFont = -1;


    public AddTagDialog(Context context, FileItem fileItem, Handler handler) {
        this.safeHandler = handler;
        this.mContext = context;
        this.fileItem = fileItem;
        gson = new Gson();
        width = mContext.getResources().getDisplayMetrics().widthPixels;
        init();
    }

    private TextView no_tag_layout;
    private TextView okText;
    RecyclerView list;
    Adapter adapter;

    /**
     * Backing list for the adapter and the source of every JSON save; it is cleared only in init,
     * so repeated show(List) calls append to earlier contents.
     */
    private List<TagBgm> voiceBgms = new ArrayList<>();


    /**
     * Uses a vertical list with the divider drawable when it resolves, or the default divider
     * otherwise. Creates the adapter only once and routes row clicks to onItemClick.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.divider_select_online_music);
        if (null != drawable) {
            dividerItemDecoration.setDrawable(drawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        if (null == adapter) {
            adapter = new Adapter();
        }
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Runs from the constructor: empties the tag list, inflates the layout and wires the OK button
     * and list. Then pins the window to the bottom at full screen width and half the screen
     * height; for example, a 1080x2400 pixel screen gives a 1080x1200 sheet.
     */
    public void init() {
        voiceBgms.clear();
        content = LayoutInflater.from(mContext).inflate(R.layout.dialog_txt_to_voice_addtag, null);
        mDialog = new Dialog(mContext, R.style.bottom_dialog);
        no_tag_layout = content.findViewById(R.id.no_tag_layout);
        mDialog.setCancelable(true);
        okText = content.findViewById(R.id.ok);
        okText.setOnClickListener(this::onClick);
        list = content.findViewById(R.id.list);
        initRecyclerView(list);
        // 建立contentview 与 Dialog 的联系
        mDialog.setContentView(content);

        // 将dialog 添加至底部
        mDialog.getWindow().setGravity(Gravity.BOTTOM);

        // 设置 dialog的宽高
        WindowManager.LayoutParams mLayoutParams = mDialog.getWindow().getAttributes();
        mLayoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
        mLayoutParams.height = (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.5);

        mDialog.getWindow().setAttributes(mLayoutParams);

        // 给dialog 设置动画效果
        mDialog.getWindow().setWindowAnimations(R.style.bottom_dialog_ani);
    }

    /**
     * Cancels and drops any earlier rename dialog so only one is open, then opens a new one
     * prefilled with the row's current title text.
     */
    private void showEditFileNameDialog(ItemTagsBinding bd, TagBgm tagBgm) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new AddTagNameDialog(mContext);
        editFileNameDialog.setRenameFileSuccessListener(new AddTagNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(TagBgm tagBgm, String newName) {
                bd.title.setText(newName);
                tagBgm.setTag_content(newName);
                if (null != voiceBgms && !TextUtils.isEmpty(fileItem.getExtJson2())) {
                    FileRWExtUtil.saveText(gson.toJson(voiceBgms.toArray()), fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }
            }
        });
        editFileNameDialog.setFileItem(tagBgm);
        editFileNameDialog.show(bd.title.getText().toString(), safeHandler);
    }

    /**
     * Keeps a single delete dialog the same way as the rename dialog; the confirmation's title and
     * button text are set after show is called.
     */
    private void showDeleteDialog(TagBgm tagBgm) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(mContext);
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem fileItem) {
                voiceBgms.remove(tagBgm);
                adapter.addAll(voiceBgms);
                adapter.notifyDataSetChanged();
                if (null != voiceBgms && !TextUtils.isEmpty(fileItem.getExtJson2())) {
                    FileRWExtUtil.saveText(gson.toJson(voiceBgms.toArray()), fileItem.getExtJson2());
                    fileItem.setExtJson2(fileItem.getExtJson2());
                    DbManager.getInstance().update(fileItem);
                }
                if (voiceBgms.size() == 0) {
                    no_tag_layout.setVisibility(View.VISIBLE);
                    list.setVisibility(View.GONE);
                }

                BroadcastMessageMgr.getMgr(mContext).sendAppMessage("UPDATE_TAG_LIST_MARK");
            }
        });
        deleteFileDialog.show(fileItem);
        deleteFileDialog.setTitleStr("确定要删除该标记?");
        deleteFileDialog.setPositiveButton("删除");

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
     * Appends the given tags to voiceBgms and hands the combined list to the adapter. The
     * visibility of the empty view and of the list is not changed here.
     */
    public void show(List<TagBgm> tagBgms) {
        if (mDialog != null) {
            voiceBgms.addAll(tagBgms);
            adapter.addAll(voiceBgms);
            mDialog.show();
        }
    }


    /**
     * Shows the sheet in its empty state, with the no-tag view visible and the list hidden,
     * whatever voiceBgms holds.
     */
    public void show() {
        if (mDialog != null) {
            no_tag_layout.setVisibility(View.VISIBLE);
            list.setVisibility(View.GONE);
            mDialog.show();
        }
    }


    @Override
    public void onItemClick(int position, TagBgm data, View view) {

    }

    public void setOnBgmSelectedListener(OnBgmSelectedListener listener) {
        this.onBgmSelectedListener = listener;
    }

    /**
     * Only the OK button is routed here; it closes the sheet.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ok) {
            cancel();
        }

    }

    public interface OnBgmSelectedListener {
        void onBgmSelected(TagBgm selectedBgm);
    }


    public class Adapter extends BaseBindingAdapter<TagBgm, ItemTagsBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.item_tags;
        }

        @Override
        public void bind(ItemTagsBinding binding, final TagBgm bgm, int position) {

            // tag_time is stored as a string and parsed to int before formatting; a null or
            // non-numeric value throws NumberFormatException.
            binding.tagTime.setText(TimeTool.formatDurationMillionSecond2(Integer.parseInt(bgm.getTag_time())));
            // A null content leaves whatever text the recycled row last showed.
            if (bgm.getTag_content() != null) {
                binding.title.setText(bgm.getTag_content());
            }
            binding.closeItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDeleteDialog(bgm);
                }
            });

            binding.tagTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    cancel();
                    if (onBgmSelectedListener != null) {
                        onBgmSelectedListener.onBgmSelected(bgm);
                    }
                }
            });

            binding.title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showEditFileNameDialog(binding, bgm);
                }
            });


        }


    }

}
