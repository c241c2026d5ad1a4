/*
 * Shows the stored audio files in a searchable list and sends a tapped entry either to a
 * format-conversion dialog or to the audio cut screen, depending on isCutAudio. The view model
 * loads all files on a worker thread and publishes them through fileItems; the observer empties
 * the search box and hands the list to setList, which fills the adapter and toggles the empty
 * view. A search filters allFiles on a worker thread into searchItems and reports back with
 * MESSAGE_SEARCH_COMPLETE through the fragment's handler, which calls setList again. A local
 * MESSAGE_REFRESH_FILE_LIST broadcast triggers a reload, and one lazily created player manager
 * plays a single item at a time, flipping each item's playing flag through its callbacks.
 */
package com.sq.tool.record.ui.activity.voicetool;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.core.player.FileItemPlayerTwoMgr;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FileWjItemBinding;
import com.sq.tool.record.databinding.FragmentWjFileListBinding;
import com.sq.tool.record.tool.EditTextUtil;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.PatternUtils;
import com.sq.tool.record.tool.ThreadManager;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.ui.activity.FileItemDetailActivity;
import com.sq.tool.record.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.ui.activity.importfile.FileModeUtil;
import com.sq.tool.record.ui.dialog.FileFomatDialog;
import com.sq.tool.record.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel> implements BaseBindingAdapter.OnItemClickListener<FileItem>, FileListCommands, TextWatcher, FileItemPlayerTwoMgr.FilePlayModelCallback, FileFomatDialog.AudioFormatSelectDialogCallback {
    /**
     * Holds the most recently shown dialog, so showFormatDialog can cancel it before opening a new
     * one.
     */
    private FileFomatDialog fileFomatDialog;
    public static final int MESSAGE_SEARCH_COMPLETE = 1;
    /**
     * Stays null until the first play tap in playOrStop, which is why every stop call checks it
     * for null first.
     */
    private FileItemPlayerTwoMgr itemPlayerMgr;
    /**
     * 为 true 时点击条目弹出格式转换弹窗，否则跳转裁剪页面
     */
    private boolean isCutAudio;
    private Adapter fileAdapter;
    String searchStr;
    /**
     * Shared between SearchTask, which fills it on a worker thread, and safeHandleMessage, which
     * shows it; the same list object is reused for every search.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    /**
     * Always posted with a 600 ms delay after removeCallbacks, so several triggers within 600 ms
     * run editCompleted only once.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };


    public void setCutAudio(boolean isCut) {
        this.isCutAudio = isCut;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    @Override
    public void init() {
        bindData();
        // bindData must run first, because getAllList only delivers its result when the view model
        // already has the handler and the fileItems observer is in place.
        getViewModel().getAllList();
    }

    private void bindData() {
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                //导入完成
                hideProgress();
                FileItemDetailActivity.start(getActivity(), fileItem, true);
            }
        });
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> list) {
                // Emptying the box on every fresh list means setList reads an empty search word,
                // so no names are highlighted after a reload; it also hides the clear icon through
                // afterTextChanged.
                binding().searchEdit.setText("");
                setList(list);
            }
        });
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int keyEnt, KeyEvent keyEvent) {
                //点击搜索
                if (keyEnt == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = binding().searchEdit.getText().toString().trim();
                    // Pressing search with a blank or all-space keyword does nothing, and the
                    // shown list stays as it is.
                    if (!TextUtils.isEmpty(keyword)) {
                        //1. remove focus
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getHandler().removeCallbacks(searchRunnable);
                                getHandler().postDelayed(searchRunnable, 600);
                            }
                        });
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false;
            }

        });
        // Registered once per bindData and removed in onDestroy.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    /**
     * 更新ui
     *
     * @param items
     */
    private void setList(List<FileItem> items) {
        // The highlight word is read from the edit box at call time, not taken from the list being
        // shown.
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (items != null && items.size() > 0) {
            fileAdapter.addAll(items);
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * An empty search restores the full allFiles list directly; otherwise the filtering runs on a
     * worker thread.
     */
    private void editCompleted() {
        searchStr = binding().searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(getViewModel().allFiles);
            return;
        }
        asyncSearch(searchStr);
    }

    private void asyncSearch(String str) {
        ThreadManager.getInstance().execute(new SearchTask(str));
    }

    @Override
    public void onFilePlayStop(FileItem fileItem, int position) {
        fileItem.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(FileItem fileItem, int position) {
        fileItem.setPlaying(true);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, FileItem fileItem) {
        String fileSuffix = FileModeUtil.getFileNameSuffix(fileItem.getMp3FilePath());
        // A target format equal to the file's current suffix only shows a toast, and no conversion
        // starts.
        if (fileSuffix.equals(audioFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(), String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), fileSuffix));
            return;
        }
        // The progress dialog is hidden by the importSuccess observer in bindData.
        showProgressDialog("格式转换中");
        getViewModel().onAudioConversion(getContext(), fileItem.getMp3FilePath(), audioFormat);
    }


    @Override
    public void safeHandleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH_COMPLETE:
                // setList reads the current edit text again, so the matched names are highlighted.
                setList(searchItems);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(int position, FileItem fileItem, View view) {
        //停止播放
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            // Any playback is stopped before the dialog opens or the cut screen starts.
            itemPlayerMgr.onStop();
        }
        if (isCutAudio) {
            //格式转换弹窗
            showFormatDialog(fileItem);
        } else {
            // The check is case sensitive: "a.m4a" is rejected, while "a.M4A" or "a.mp3" goes on
            // to the cut screen.
            if (fileItem.getMp3FilePath().endsWith(".m4a") || fileItem.getMp3FilePath().endsWith(".aac") || fileItem.getMp3FilePath().endsWith(".amr")) {
                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
                return;
            }
            //跳转裁剪页面
            Intent intent = new Intent(getActivity(), AudioCutActivity.class);
            // The duration is measured from the file at click time rather than taken from the
            // item.
            intent.putExtra("duration", FileUtils.getAudioDuration(fileItem.getMp3FilePath()));
            intent.putExtra("file_name", fileItem.getFileName());
            intent.putExtra("mp3_path", fileItem.getMp3FilePath());
            // If the cut activity is already in the task, the activities above it are closed and
            // it is brought to the front.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void clearSearch() {
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }


    /**
     * Matches are case-sensitive substrings of the file name, so "rec" matches "record_01" but not
     * "Rec_02"; items with empty names are skipped. It iterates whichever allFiles list is
     * current, and getAllList replaces that list whole instead of changing it.
     */
    public class SearchTask implements Runnable {
        private String searchStr;

        public SearchTask(String s) {
            this.searchStr = s;
        }

        @Override
        public void run() {
            searchItems.clear();
            for (FileItem fileItem : getViewModel().allFiles) {
                if (!TextUtils.isEmpty(fileItem.getFileName()) && fileItem.getFileName().contains(this.searchStr)) {
                    searchItems.add(fileItem);
                }
            }
            // The message goes to the fragment's handler and is handled in safeHandleMessage.
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, this.searchStr).sendToTarget();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the icon's space in the layout, and text made only of spaces counts as
        // empty.
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tapping the playing item stops it; tapping any other item stops the current one first and
     * then starts the new one. If the activity is gone before a manager exists, the tap is
     * ignored.
     */
    private void playOrStop(FileItem fileItem, int position) {
        Activity activity = getActivity();
        if (activity != null && itemPlayerMgr == null) {
            // The application context keeps the manager from holding on to the activity.
            itemPlayerMgr = new FileItemPlayerTwoMgr(activity.getApplicationContext(), this);
        }
        if (itemPlayerMgr != null) {
            if (fileItem.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(fileItem, position);
            }
        }
    }

    /**
     * Reloads from the database whenever the conversion code, or any other sender, broadcasts
     * MESSAGE_REFRESH_FILE_LIST.
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };

    public void refreshList() {
        getViewModel().getAllList();
    }

    public class Adapter extends BaseBindingAdapter<FileItem, FileWjItemBinding> {
        private String searchWord;

        public void setSearchWord(String str) {
            this.searchWord = str;
        }

        @Override
        public int getLayoutId() {
            return R.layout.file_wj_item;
        }

        @Override
        public void bind(FileWjItemBinding binding, FileItem fileItem, int position) {
            // The row label follows isCutAudio, the same flag that onItemClick uses to choose the
            // action.
            if (isCutAudio) {
                binding.itemTitle.setText("转换格式");
            } else {
                binding.itemTitle.setText("裁剪");
            }
            if (!TextUtils.isEmpty(searchWord)) {
                binding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                binding.fileName.setText(fileItem.getFileName());
            }
            binding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));
            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }
            binding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured bind-time position is what the player callbacks later use to
                    // redraw the row.
                    playOrStop(fileItem, position);
                }
            });
            if (fileItem.isPlaying()){
                binding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            }else {
                binding.operationIcon.setImageResource(R.mipmap.file_item_play);
            }
        }
    }

    private void showFormatDialog(FileItem fileItem) {
        // An old dialog that is still showing is cancelled, so at most one is open.
        if (fileFomatDialog != null) {
            if (fileFomatDialog.isShowing()) {
                fileFomatDialog.cancel();
            }
            fileFomatDialog = null;
        }
        fileFomatDialog = new FileFomatDialog(getActivity());
        fileFomatDialog.setCallback(this);
        fileFomatDialog.show(fileItem);
    }


    /**
     * Lets the host stop playback when it pauses.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

    public void notifyCurFragmentChange(int currentItem) {
        // Any page index other than 2 stops playback; index 2 leaves it running.
        if (currentItem != 2) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }

}
