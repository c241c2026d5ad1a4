/*
 * Shows the stored audio files in a list that can be filtered by name, played inline, and opened
 * either for cutting or for format conversion depending on isCutAudio. init binds the view model,
 * whose fileItems updates reset the search box and fill the adapter. Searches wait 600 ms through
 * searchRunnable, then either show allFiles or scan them in a SearchTask whose result comes back
 * as MESSAGE_SEARCH_COMPLETE and is shown by safeHandleMessage. A local broadcast reloads the
 * list, and FileItemPlayerTwoMgr callbacks flip each item's playing flag and redraw its row.
 * Conversion shows a progress dialog that the importSuccess and importFailed observers close.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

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
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FragmentWjFileListBinding;
import com.sq.tool.record.databinding.SqFileWjItemBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.FileItemPlayerTwoMgr;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.PatternUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.ffmpeg.AudioFormat;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.importfile.FileModeUtil;
import com.sq.tool.record.moudle.ui.dialog.FileFomatDialog;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class FileListFragment extends BaseFragment<FragmentWjFileListBinding, FileListModel>
        implements BaseBindingAdapter.OnItemClickListener<FileItem>, FileListCommands,
        TextWatcher, FileItemPlayerTwoMgr.FilePlayModelCallback, FileFomatDialog.AudioFormatSelectDialogCallback {

    /**
     * Message code SearchTask sends back, with its matching items as obj.
     */
    public static final int MESSAGE_SEARCH_COMPLETE = 1;

    private Adapter fileAdapter;
    /**
     * Switches both the row title and what a row click does: true opens the format dialog, false
     * opens the cut screen.
     */
    private boolean isCutAudio;
    /**
     * At most one format dialog is kept; showFormatDialog cancels and replaces it.
     */
    private FileFomatDialog fileFomatDialog;

    /**
     * Trimmed search text as last read by setList or editCompleted; setList also hands it to the
     * adapter for highlighting.
     */
    String searchStr;
    /**
     * Latest search result delivered to safeHandleMessage.
     */
    private List<FileItem> searchItems = new ArrayList<>();

    /**
     * A single shared instance, so removeCallbacks can cancel a pending search before a new 600 ms
     * delay is posted.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {

            editCompleted();
        }
    };

    public void setCutAudio(boolean cutAudio) {
        isCutAudio = cutAudio;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wj_file_list;
    }

    @Override
    public void init() {
        bindData();
        getViewModel().getAllList();

    }

    private void bindData() {
        // The view model gets this fragment's handler, and the fragment itself as FileListCommands
        // so it can call clearSearch.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());

        binding().searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);

        // Closes the progress dialog shown in onAudioFormatSelectDialogSelect and opens the
        // delivered item in FileDetailActivity.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                //隐藏载入框
                hideProgress();
                FileDetailActivity.start(getActivity(),fileItem,true);
            }
        });
        // Also closes that progress dialog, then reports the failed conversion.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                ToastUtils.showSingleToast(getActivity(), "转换失败");
            }
        });
        // Clearing the box before setList makes setList read an empty search word, so a fresh load
        // shows unhighlighted names. setText only triggers afterTextChanged, which hides the clear
        // icon; it does not start a search.
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                //初始化时，需要清空一次
                binding().searchEdit.setText("");
                setList(fileItems);
            }
        });
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search key with non-empty trimmed text schedules a search; returning
                // false leaves the event unconsumed, so the default IME handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String editStr = binding().searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(editStr)) {
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                //重新延迟执行搜索
                                getHandler().removeCallbacks(searchRunnable);
                                getHandler().postDelayed(searchRunnable, 600);

                            }
                        });
                    }

                }

                return false;
            }
        });

        // Any local broadcast with action MESSAGE_REFRESH_FILE_LIST reloads the list; onDestroy
        // unregisters this receiver.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }


    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };


    private void setList(List<FileItem> itemList) {

        // The highlight word is read now, not taken from the search that produced itemList; e.g.
        // results for rec shown after the box changed to reco highlight reco.
        searchStr = binding().searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);

        // Null or empty input clears the adapter and shows emptyView instead of the list.
        if (itemList != null && itemList.size() > 0) {
            fileAdapter.addAll(itemList);

            binding().emptyView.setVisibility(View.GONE);

        } else {
            fileAdapter.clear();
            binding().emptyView.setVisibility(View.VISIBLE);

        }
    }


    private void editCompleted() {


        searchStr = binding().searchEdit.getText().toString().trim();

        // Whitespace-only text counts as empty here.
        if (TextUtils.isEmpty(searchStr)) {
            //搜索内容为空，直接展示所有文件记录
            setList(getViewModel().allFiles);

            return;
        }

        asyncSearch(searchStr);
    }

    private void asyncSearch(String name) {

        ThreadManager.getInstance().execute(new SearchTask(name));
    }


    public class SearchTask implements Runnable {

        private String searchStr;

        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {

            // Each task fills its own list off the main thread, so overlapping searches don't mix
            // their results.
            List<FileItem> result = new ArrayList<>();
            // Matching is a case-sensitive substring test against the view model's allFiles and
            // skips empty names; e.g. searching mp3 among a.mp3 and b.wav yields only a.mp3.
            List<FileItem> allFiles = getViewModel().allFiles;
            for (FileItem item : allFiles) {

                if (!TextUtils.isEmpty(item.getFileName()) && item.getFileName().contains(searchStr)) {

                    result.add(item);
                }
            }

            // The list travels as the message obj and is shown by safeHandleMessage.
            getHandler().obtainMessage(MESSAGE_SEARCH_COMPLETE, result).sendToTarget();
        }
    }


    @Override
    public void clearSearch() {
        // The emptied text makes the delayed editCompleted show all files again.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);


    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon is hidden only when the trimmed text is empty, so spaces alone also hide
        // it; INVISIBLE keeps its layout space.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);

        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }

    }


    private FileItemPlayerTwoMgr itemPlayerMgr;

    @Override
    public void onItemClick(final int position, final FileItem data, View v) {
        // Any playing row is stopped before opening the dialog or leaving for another screen.
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            //当前的播放控制
            itemPlayerMgr.onStop();
        }
        if (isCutAudio) {
            //转换格式
            showFormatDialog(data);
        } else {

            // Paths ending in .m4a, .aac or .amr are refused with a toast; every other path opens
            // AudioCutActivity with its duration, name and path.
            if (data.getMp3FilePath().endsWith(".m4a")
                    || data.getMp3FilePath().endsWith(".aac")
                    || data.getMp3FilePath().endsWith(".amr")) {
                ToastUtils.showToast(getActivity(), "不支持该格式，请转为mp3格式", 500);
                return;
            }
            Intent intent = new Intent(getActivity(), AudioCutActivity.class);
            //获取时长
            intent.putExtra("duration", FileUtils.getAudioDuration(data.getMp3FilePath()));
            intent.putExtra("file_name", data.getFileName());
            intent.putExtra("mp3_path", data.getMp3FilePath());
            // CLEAR_TOP finishes the activities above an AudioCutActivity already in the task
            // instead of stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }

    /**
     * 展示更改格式选择
     *
     * @param data
     */
    private void showFormatDialog(FileItem data) {
        // The previous dialog is cancelled and dropped, so a repeated click never leaves two
        // dialogs open.
        if (fileFomatDialog != null) {
            if (fileFomatDialog.isShowing()) {
                fileFomatDialog.cancel();
            }
            fileFomatDialog = null;
        }
        fileFomatDialog = new FileFomatDialog(getActivity());

        fileFomatDialog.setCallback(this);
        fileFomatDialog.show(data);

    }

    @Override
    public void onAudioFormatSelectDialogSelect(AudioFormat audioFormat, FileItem item) {
        String fileNameSuffix = FileModeUtil.getFileNameSuffix(item.getMp3FilePath());
        // No conversion happens when the file's suffix already equals the chosen format; the toast
        // fills that suffix into the string resource.
        if (fileNameSuffix.equals(audioFormat.getFormat())) {
            ToastUtils.showSingleToast(getActivity(),
                    String.format(getActivity().getString(R.string.currently_is_format_no_conversion_is_required), fileNameSuffix));
            return;
        }

        //触发格式更改事件
        showProgressDialog("格式转换中");
        getViewModel().onAudioConversion(getContext(), item.getMp3FilePath(), audioFormat);
    }


    @Override
    public void safeHandleMessage(Message msg) {

        // Other message codes are ignored here.
        if (msg.what == MESSAGE_SEARCH_COMPLETE) {
            searchItems = (List<FileItem>) msg.obj;
            setList(searchItems);
        }
    }


    private void playOrStop(FileItem item, int position) {
        Activity activity = getActivity();
        // The player is created lazily on the first tap, with the application context; with no
        // activity and no player, the tap does nothing.
        if (activity != null && itemPlayerMgr == null) {
            //首次
            itemPlayerMgr = new FileItemPlayerTwoMgr(activity.getApplicationContext(),
                    this);
        }

        if (itemPlayerMgr != null) {

            // Tapping the playing row stops it; tapping another row stops current playback, then
            // starts this one. Icons change only when the onFilePlayStart and onFilePlayStop
            // callbacks fire.
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {

                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(item, position);
            }
        }

    }

    @Override
    public void onFilePlayStart(FileItem item, int position) {
        //已经是播放中了
        item.setPlaying(true);
        // position is the one captured when the row was bound, so this redraw shows the pause icon
        // on that row.
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStop(FileItem item, int position) {
        item.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    public void refreshList() {
        // The fileItems observer then clears the search box and replaces the shown list.
        getViewModel().getAllList();

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in bindData.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }


    public class Adapter extends BaseBindingAdapter<FileItem, SqFileWjItemBinding> {

        private String searchWord;

        @Override
        public int getLayoutId() {
            return R.layout.sq_file_wj_item;
        }

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public void bind(SqFileWjItemBinding mBind, final FileItem fileItem, final int position) {

            // True labels rows 转换格式 (convert format), false labels them 裁剪 (cut), matching what
            // onItemClick does.
            if (isCutAudio) {
                //格式转换
                mBind.itemTitle.setText("转换格式");

            } else {
                mBind.itemTitle.setText("裁剪");
            }
            // When a search word is set, the matching parts of the name are coloured #1E75F8.
            if (!TextUtils.isEmpty(searchWord)) {
                mBind.fileName.setText(PatternUtils
                        .setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));

            } else {
                mBind.fileName.setText(fileItem.getFileName());
            }

            mBind.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));

            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                mBind.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                mBind.bottomDivider.setVisibility(View.GONE);
            }

            //点击播放
            mBind.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playOrStop(fileItem, position);
                }
            });

            if (fileItem.isPlaying()) {
                mBind.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                mBind.operationIcon.setImageResource(R.mipmap.file_item_play);
            }

        }
    }

    /**
     * Stops any playback when the host activity pauses.
     */
    public void onActivityPause() {
        //当前的播放控制
        if (itemPlayerMgr != null) {
            if (itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }


    //fragment 切换事件
    public void notifyCurFragmentChange(int fmType) {
        // Playback stops whenever any fragment other than FRAGMENT_2 becomes current.
        if (fmType != MoreToolActivity.EnMainFragment.FRAGMENT_2) {
            //非本Fragment停止播放
            if (itemPlayerMgr != null) {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
            }
        }
    }
}
