/*
 * Lists all stored files with selection marks so several can be deleted at once. initData loads
 * every FileItem on a ThreadManager worker into items, then sends MESSAGE_SET_LIST so the adapter
 * is filled on the handler's thread. Each tap or select-all call ends in onSelectChanged, which
 * keeps the title, the select-all control, isSelectAll and the visibility of the unenable view in
 * line with the adapter. deleteFiles treats a visible unenable view as "nothing selected". After
 * confirmation, the delete removes each selected item's files and database rows, broadcasts a list
 * refresh and exits.
 */
package com.sq.tool.record.ui.activity.file;

import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.ActivityBatchFilesHandleBinding;
import com.sq.tool.record.databinding.FileItemSelectBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.tool.BroadcastMessageMgr;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.ui.dialog.DeleteFilesDialog;
import com.sq.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 批量文件操作类
 */

public class BatchFilesHandleActivity extends BaseActivity<ActivityBatchFilesHandleBinding, BatchFilesModel>
implements BatchFilesCommands {

    Adapter fileAdapter;
    public static final int MESSAGE_SET_LIST = 1;
    /**
     * Set on the worker and read on the main thread after MESSAGE_SET_LIST; its size is the total
     * that counts as "all selected".
     */
    List<FileItem>items;
    /**
     * Decides which way toggleAll goes; onSelectChanged resets it after every change.
     */
    private boolean isSelectAll;
    private DeleteFilesDialog deleteFilesDialog;
    List<FileItem>selectedFiles;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_files_handle;
    }

    @Override
    public void initData() {
        bindData();
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        fileAdapter = new Adapter();
        binding().list.setAdapter(fileAdapter);
        // Flips the tapped item's flag and redraws only that row before recomputing the selection
        // state.
        fileAdapter.setOnItemClickListener(new BaseBindingAdapter.OnItemClickListener<FileItem>() {
            @Override
            public void onItemClick(int position, FileItem item, View view) {
                item.setSelected(!item.isSelected());
                fileAdapter.notifyItemChanged(position);
                onSelectChanged();
            }
        });
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                items = DbManager.getInstance().allFileItems() ;
                // The list is handed back through the handler so adapter and view changes happen
                // in safeHandleMessage.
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
        if(msg.what == MESSAGE_SET_LIST){
            setList(items);
        }
    }

    /**
     * A null or empty list only shows emptyView and leaves the adapter empty.
     */
    private void setList(List<FileItem>items){
        if(items != null && items.size() > 0){
            fileAdapter.addAll(items);
            binding().emptyView.setVisibility(View.GONE);
        }else{
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Example: with 5 items, selecting 3 shows a count of 3, hides unenable and leaves isSelectAll
     * false; selecting all 5 meets the size check and sets isSelectAll true. With nothing
     * selected, the title resets and unenable is shown again.
     */
    private void onSelectChanged() {
        selectedFiles = fileAdapter.getSelectedFiles();
        if(selectedFiles != null && selectedFiles.size() > 0){
            binding().title.setText("已选择"+selectedFiles.size()+"个文件");
            // The visibility of unenable also serves as the state that deleteFiles checks.
            binding().unenable.setVisibility(View.GONE);
            if(selectedFiles.size() >= items.size()){
                isSelectAll = true;
                binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
                binding().selectAllTxt.setText("全不选");
            }else{
                isSelectAll = false;
                binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
                binding().selectAllTxt.setText("全选");
            }
        }else{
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

    @Override
    public void toggleAll() {
        // selectAll and unSelectAll also run onSelectChanged, which sets the title and unenable.
        // When fileAdapter is null, only the flag and the control change.
        if(!isSelectAll){
            if(fileAdapter != null)fileAdapter.selectAll();
            isSelectAll = true;
            binding().selectAll.setImageResource(R.mipmap.ico_file_selected);
            binding().selectAllTxt.setText("全不选");
        }else{
            if(fileAdapter != null)fileAdapter.unSelectAll();
            isSelectAll = false;
            binding().selectAll.setImageResource(R.mipmap.ico_file_unselected);
            binding().selectAllTxt.setText("全选");
        }
    }

    @Override
    public void deleteFiles() {
        // Nothing is selected, so the dialog is not opened.
        if(binding().unenable.getVisibility() == View.VISIBLE)return;
        showDeleteDialog();
    }

    /**
     * Clears the selected flag on every FileItem the adapter holds, then empties the adapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(fileAdapter != null){
            fileAdapter.unSelectAll();
            fileAdapter.clear();
        }
    }

    /**
     * Inner class so that its select-all methods can call the activity's onSelectChanged.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, FileItemSelectBinding> {

        @Override
        public int getLayoutId() {
            return R.layout.file_item_select;
        }

        public void selectAll(){
            List<FileItem>items = getData();
            for(FileItem item : items){
                item.setSelected(true);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        /**
         * Returns a new list in adapter order; it is empty, not null, when nothing is selected.
         */
        private List<FileItem> getSelectedFiles(){
            List<FileItem>result = new ArrayList<>();
            List<FileItem>items = getData();
            for(FileItem item : items){
                if(item.isSelected())result.add(item);
            }
            return result;
        }

        public void unSelectAll(){
            List<FileItem>items = getData();
            for(FileItem item : items){
                item.setSelected(false);
            }
            notifyDataSetChanged();
            onSelectChanged();
        }

        @Override
        public void bind(final FileItemSelectBinding binding, final FileItem item, int position) {
            binding.fileName.setText(item.getFileName());
            binding.createTime.setText(TimeTool.formatCreateTime3(item.getCreateTime()));
            // A zero or negative duration hides the text but keeps its space, so rows stay
            // aligned.
            if(item.getDuration() > 0){
                binding.duration.setVisibility(View.VISIBLE);
                binding.duration.setText(TimeTool.formatDurationMillionSecond(item.getDuration()));
            }else{
                binding.duration.setVisibility(View.INVISIBLE);
            }
            // Only the last row draws the bottom divider.
            if(position == getItemCount() - 1){
                binding.bottomDivider.setVisibility(View.VISIBLE);
            }else{
                binding.bottomDivider.setVisibility(View.GONE);
            }
            if(item.isSelected()){
                binding.ivSelect.setImageResource(R.mipmap.ico_file_selected);
            }else{
                binding.ivSelect.setImageResource(R.mipmap.ico_file_unselected);
            }
        }
    }

    /**
     * Any earlier dialog is cancelled if still showing and then replaced, so only one delete
     * dialog exists at a time.
     */
    private void showDeleteDialog() {
        if(deleteFilesDialog != null){
            if(deleteFilesDialog.isShowing()){
                deleteFilesDialog.cancel();
            }
            deleteFilesDialog = null;
        }
        deleteFilesDialog = new DeleteFilesDialog(getActivity());
        deleteFilesDialog.setDeleteListener(new DeleteFilesDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // The selection is read again at confirm time, not when the dialog opened.
                List<FileItem>items = fileAdapter.getSelectedFiles();
                for(FileItem item : items){
                    // The audio, sentences and translate-result files are removed first, then the
                    // database rows of all selected items.
                    FileUtils.deleteFile(item.getMp3FilePath());
                    FileUtils.deleteFile(item.getSentencesPath());
                    FileUtils.deleteFile(item.getTranslateResultPath());
                }
                DbManager.getInstance().deleteFiles(items);
                // Other screens listening for this message can reload their file lists.
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getApplicationContext(),"操作成功");
                _exit();
            }
        });
        deleteFilesDialog.show();
        deleteFilesDialog.setTitleStr("确定要删除选择的文件?");
        deleteFilesDialog.setPositiveButton("删除");
    }

}
