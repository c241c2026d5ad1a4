/*
 * Lets the user choose stored files and delete them together. initData wires the BatchFilesModel
 * to this activity, sets up the list and loads all FileItem rows on a ThreadManager worker, which
 * stores them in items and sends MESSAGE_SET_LIST so the adapter is filled on the handler thread.
 * Selection lives in each FileItem's selected flag: row taps, select-all and unselect-all change
 * it and then call onSelectChanged, which recounts and updates the title, the select-all control
 * and the unenable overlay. Deletion goes through a confirmation dialog that removes each selected
 * item's files and rows, broadcasts a refresh message and closes the screen.
 */
package com.sq.tool.record.moudle.ui.activity.file;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.SqActivityBatchFilesHandleBinding;
import com.sq.tool.record.databinding.SqFileItemSelectBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.dialog.DeleteFilesDialog;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ChoiceFilesHandleActivity extends BaseActivity<SqActivityBatchFilesHandleBinding, BatchFilesModel> implements BatchFilesCommands {

    /**
     * True when every loaded item is selected; it decides whether toggleAll selects or clears.
     */
    private boolean isSelectAll;

    /**
     * Full list loaded from the database; it is written on a worker thread and read after
     * MESSAGE_SET_LIST arrives.
     */
    List<FileItem> items;

    public static final int MESSAGE_SET_LIST = 1;

    private DeleteFilesDialog deleteFilesDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_batch_files_handle;
    }

    @Override
    public void initData() {


        bindData();

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        fileAdapter = new Adapter();
        binding().list.setAdapter(fileAdapter);
        fileAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<FileItem>() {

            @Override
            public void onItemClick(int position, FileItem model, View view) {
                // Flips the tapped item's flag, redraws just that row, then refreshes the header
                // state.
                model.setSelected(!model.isSelected());
                fileAdapter.notifyItemChanged(position);
                onSelectChanged();
            }
        });

        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The query runs off the calling thread; the message makes setList run on the
                // handler's thread, where the adapter and views are touched.
                items = DbManager.getInstance().allFileItems();
                getHandler().obtainMessage(MESSAGE_SET_LIST).sendToTarget();
            }
        });
    }

    private void bindData() {

        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);

        binding().setModel(getViewModel());

    }

    @Override
    public void safeHandleMessage(Message msg) {

        if (msg.what == MESSAGE_SET_LIST) {
            setList(items);
        }

    }

    /**
     * A null or empty result shows the empty view and leaves the adapter untouched.
     */
    private void setList(List<FileItem> list) {
        if (list != null && list.size() > 0) {
            fileAdapter.addAll(list);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    Adapter fileAdapter;

    List<FileItem> selectedFiles;

    /**
     * Example with 5 items loaded: 3 selected puts 3 in the title, shows "全选" and sets isSelectAll
     * false. Selecting all 5 meets size >= items.size(), which switches to the selected icon and
     * "全不选" and sets isSelectAll true. No selection restores the default title and shows the
     * unenable overlay.
     */
    private void onSelectChanged() {
        selectedFiles = fileAdapter.getSelectedFiles();
        if (selectedFiles != null && selectedFiles.size() > 0) {
            binding().title.setText("已选择" + selectedFiles.size() + "个文件");
            binding().unenable.setVisibility(View.GONE);
            if (selectedFiles.size() >= items.size()) {
                isSelectAll = true;
                binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
                binding().selectAllTxt.setText("全不选");
            } else {
                isSelectAll = false;
                binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
                binding().selectAllTxt.setText("全选");
            }
        } else {
            isSelectAll = false;
            binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
            binding().selectAllTxt.setText("全选");
            binding().title.setText("选择文件");
            binding().unenable.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void exit() {
        _exit();
    }

    /**
     * Selects or clears every row depending on isSelectAll. The adapter calls already run
     * onSelectChanged, and the flag, icon and label are then set to match the chosen action.
     */
    @Override
    public void toggleAll() {
        if (!isSelectAll) {
            if (fileAdapter != null) {
                fileAdapter.selectAll();
            }
            isSelectAll = true;
            binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
            binding().selectAllTxt.setText("全不选");
        } else {
            if (fileAdapter != null) {
                fileAdapter.unSelectAll();
            }
            isSelectAll = false;
            binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
            binding().selectAllTxt.setText("全选");
        }
    }

    @Override
    public void deleteFiles() {
        // onSelectChanged shows unenable when nothing is selected, so in that state delete opens
        // no dialog.
        if (binding().unenable.getVisibility() == View.VISIBLE) {
            return;
        }
        showDeleteDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Selection flags live on the FileItem objects themselves, so they are cleared before the
        // adapter drops its list.
        if (fileAdapter != null) {
            fileAdapter.unSelectAll();
            fileAdapter.clear();
        }
    }

    private void showDeleteDialog() {
        // Any earlier dialog is cancelled if it is showing and then dropped, so only one
        // confirmation is on screen.
        if (deleteFilesDialog != null) {
            if (deleteFilesDialog.isShowing()) {
                deleteFilesDialog.cancel();
            }
            deleteFilesDialog = null;
        }
        deleteFilesDialog = new DeleteFilesDialog(getActivity());
        deleteFilesDialog.setDeleteListener(new DeleteFilesDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // Selection is read again at confirm time. For each item its mp3, sentences and
                // translation-result files are deleted, and then all the rows are removed in one
                // DbManager call.
                List<FileItem> selectedFiles = fileAdapter.getSelectedFiles();
                for (FileItem fileItem : selectedFiles) {
                    FileUtils.deleteFile(fileItem.getMp3FilePath());
                    FileUtils.deleteFile(fileItem.getSentencesPath());
                    FileUtils.deleteFile(fileItem.getTranslateResultPath());
                }
                DbManager.getInstance().deleteFiles(selectedFiles);
                // Screens listening for this app message can reload their file lists; the toast
                // then confirms the deletion and the screen closes.
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getApplicationContext(), "操作成功");
                _exit();
            }
        });
        deleteFilesDialog.show();
        deleteFilesDialog.setTitleStr("确定要删除选择的文件?");
        deleteFilesDialog.setPositiveButton("删除");
    }

    public class Adapter extends BaseBindingAdapter<FileItem, SqFileItemSelectBinding> {
        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item_select;
        }

        /**
         * Marks every loaded item, redraws all rows and updates the header through
         * onSelectChanged.
         */
        public void selectAll() {

            for (FileItem item : getData()) {
                item.setSelected(true);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        /**
         * Returns a new list in adapter order, which is empty rather than null when nothing is
         * selected.
         */
        private List<FileItem> getSelectedFiles() {
            List<FileItem> selectedFiles = new ArrayList<>();
            for (FileItem item : getData()) {
                if (item.isSelected()) {
                    selectedFiles.add(item);
                }
            }
            return selectedFiles;
        }

        /**
         * Clears every item's flag, redraws all rows and updates the header through
         * onSelectChanged.
         */
        public void unSelectAll() {
            for (FileItem item : getData()) {
                item.setSelected(false);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        @Override
        public void bind(SqFileItemSelectBinding binding, FileItem model, int position) {

            binding.fileName.setText(model.getFileName());
            binding.createTime.setText(TimeTool.formatCreateTime3(model.getCreateTime()));

            // Rows with no positive duration hide the duration text but keep its space, since
            // INVISIBLE still takes up layout room.
            if (model.getDuration() > 0) {
                binding.duration.setVisibility(View.VISIBLE);
                binding.duration.setText(TimeTool.formatDurationMillionSecond(model.getDuration()));
            } else {
                binding.duration.setVisibility(View.INVISIBLE);
            }
            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }

            if (model.isSelected()) {
                binding.ivSelect.setImageResource(R.mipmap.ico_file_selected);
            } else {
                binding.ivSelect.setImageResource(R.mipmap.ico_file_unselected);
            }
        }
    }
}
