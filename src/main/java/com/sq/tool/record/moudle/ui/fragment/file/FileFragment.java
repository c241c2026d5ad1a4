/*
 * Shows the recording files that FileFragmentModel loads, filters them by a search word, plays one
 * row's audio inline and starts per-file actions such as details, rename, delete, cut, transcribe
 * and share. The model's fileItems LiveData feeds setList, which fills the Adapter. A search runs
 * on a worker thread and comes back through the fragment handler as MESSAGE_SEARCH_COMPLETE.
 * Inline playback shares one WlMedia in mWlMedia with the fields isPlay, playPath, currentPlayTime
 * and audioDuration, which Adapter.bind reads to choose the row that shows the player. A link
 * share goes from a token request to an upload, then a URL request, then ShareFunctionModel, and a
 * "MESSAGE_REFRESH_FILE_LIST" local broadcast reloads the list after edits.
 */
package com.sq.tool.record.moudle.ui.fragment.file;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.sq.tool.record.R;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.FragmentFileBinding;
import com.sq.tool.record.databinding.SqFileItemBinding;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.FileItemPlayerMgr;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.PatternUtils;
import com.sq.tool.record.moudle.tool.ThreadManager;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.file.ChoiceFilesHandleActivity;
import com.sq.tool.record.moudle.ui.activity.importfile.ImportFileActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.dialog.DeleteEditTextDialog;
import com.sq.tool.record.moudle.ui.dialog.DeleteSingleFileDialog;
import com.sq.tool.record.moudle.ui.dialog.EditFileNameDialog;
import com.sq.tool.record.moudle.ui.dialog.FileOperationsDialog;
import com.sq.tool.record.moudle.ui.dialog.FileShareDialog;
import com.sq.tool.record.moudle.ui.dialog.NoTxtShareDialog;
import com.sq.tool.record.moudle.ui.dialog.SortStyleSelectDialog;
import com.sq.tool.record.moudle.ui.share.NetStatusUtil;
import com.sq.tool.record.moudle.ui.share.RecognizeFileContentSharer;
import com.sq.tool.record.moudle.ui.share.ShareFunctionModel;
import com.sq.tool.record.moudle.ui.share.ShareUtil;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.FileConfigManager;
import com.sq.tool.record.network.config.NetworkConfig;
import com.sq.tool.record.network.download.FileDownloadMgr;
import com.sq.tool.record.network.req.share.SharePdfReq;
import com.sq.tool.record.network.req.share.ShareTokenReq;
import com.sq.tool.record.network.req.share.ShareUrlReq;
import com.sq.tool.record.network.req.share.ShareWordReq;
import com.sq.tool.record.permission.PermissionMgr;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class FileFragment extends BaseFragment<FragmentFileBinding, FileFragmentModel>
        implements BaseBindingAdapter.OnItemClickListener<FileItem>, ShareTokenReq.ShareTokenReqCallback,
        FileFragmentCommands, SortStyleSelectDialog.FileSortStyleSelectCallback,
        TextWatcher, FileItemPlayerMgr.FilePlayModelCallback, ShareUrlReq.ShareUrlReqCallback,
        FileShareDialog.ShareSelectDialogCallback, ShareWordReq.ShareWordCallback, SharePdfReq.SharePdfCallback,
        FileDownloadMgr.FileDownloadCallback {
    /**
     * Holds the result list of the latest finished search; each MESSAGE_SEARCH_COMPLETE replaces
     * it with that search's own list.
     */
    private List<FileItem> searchItems = new ArrayList<>();
    private String mCurFolderFileName = null;
    /**
     * Maximum of every row's seek bar and the scale for progress values. For example, 30000 ms
     * played of 120000 ms gives 30000 * 100 / 120000 = 25.
     */
    private int maxProcess = 100;
    private NoTxtShareDialog noTxtShareDialog;
    private FileOperationsDialog operationsDialog;
    private DeleteEditTextDialog deleteEditTextDialog;
    private DeleteSingleFileDialog deleteFileDialog;
    private EditFileNameDialog editFileNameDialog;
    /**
     * Created lazily in playOrStop and kept apart from the WlMedia player that the row buttons
     * use.
     */
    private FileItemPlayerMgr itemPlayerMgr;
    private FileShareDialog shareDialog;
    private Adapter fileAdapter;
    private SortStyleSelectDialog mSortStyleSelectDialog;
    /**
     * Built on the first upload and then reused, so the zone and timeouts of the first call stay
     * in effect for later uploads.
     */
    private UploadManager uploadManager;

    private ShareUrlReq shareUrlReq;
    private ShareWordReq shareWordReq;
    private ShareTokenReq shareTokenReq;
    private SharePdfReq sharePdfReq;
    private FileDownloadMgr fileDownloadMgr;
    /**
     * Length in milliseconds of the file last started inline, read from the file itself; the seek
     * bar listener of every row reads this single value.
     */
    private long audioDuration = 0;
    /**
     * True from the moment a row starts inline playback until it is released, completes or is
     * stopped by releaseInlinePlayer; bind uses it with playPath to mark the playing row.
     */
    public boolean isPlay = false;
    /**
     * Flag handed to playerSeek, not the player state; the method isPlaying() of the same name
     * asks mWlMedia instead.
     */
    private boolean isPlaying = false;
    /**
     * MP3 path of the file last started inline; it keeps its value after playback ends, so it is
     * only meaningful together with isPlay.
     */
    private String playPath;



    /**
     * Creates the fragment with an empty argument bundle; no arguments are read back.
     */
    public static FileFragment newInstance() {
        Bundle args = new Bundle();
        FileFragment fragment = new FileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_file;
    }

    @Override
    public void init() {
        bindData();
        getViewModel().getAllList();
        mShareFunctionModel = new ShareFunctionModel();
    }

    private void bindData() {
        // The model gets the fragment's handler and this fragment as its FileFragmentCommands, and
        // the layout binding gets the model.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());

        // The watcher only toggles the clear icon; typing alone never starts a search, only the
        // IME search action or clearSearch does.
        binding().searchView.searchEdit.addTextChangedListener(this);

        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        fileAdapter = new Adapter();
        fileAdapter.setOnItemClickListener(this);
        binding().list.setAdapter(fileAdapter);

        // Each newly loaded list first empties the search box, so setList then reads an empty
        // search word and shows the whole list without highlighting.
        getViewModel().fileItems.observe(this, new Observer<List<FileItem>>() {
            @Override
            public void onChanged(List<FileItem> fileItems) {
                binding().searchView.searchEdit.setText("");
                setList(fileItems);
            }
        });

        // A search action on blank input is ignored; returning false leaves the editor's own
        // handling of the action in place.
        binding().searchView.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if ((!TextUtils.isEmpty(binding().searchView.searchEdit.getText().toString().trim()))) {
                        binding().searchView.searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchView.searchEdit);
                        // removeCallbacks drops a search that is still pending, so several presses
                        // within 600 ms lead to only one search.
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                getHandler().removeCallbacks(searchRunnable);
                                getHandler().postDelayed(searchRunnable, 600);
                            }
                        });
                    }
                }
                return false;
            }
        });
        // Registered here and unregistered in onDestroy, so deletes, renames and read marks sent
        // from anywhere reload the list while the fragment exists.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(refreshReceiver,
                new IntentFilter("MESSAGE_REFRESH_FILE_LIST"));
    }

    /**
     * Start position in milliseconds for the inline player: reset to 0 on each new play and set by
     * a seek drag; onPrepared seeks to it divided by 1000.
     */
    private int currentPlayTime;
    /**
     * Reads the search word from the box on every call, so the row highlight always matches the
     * box text. A non-empty list sets the count label, e.g. "( 5 )" for five items; null or empty
     * clears the adapter and shows the empty view.
     */
    private void setList(List<FileItem> list) {
        searchStr = binding().searchView.searchEdit.getText().toString().trim();
        fileAdapter.setSearchWord(searchStr);
        if (list != null && list.size() > 0) {
            fileAdapter.addAll(list);
            binding().numbers.setText("( "+list.size()+" )");
            binding().emptyView.setVisibility(View.GONE);
        } else {
            fileAdapter.clear();
            binding().numbers.setText("");
            binding().emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shared runnable, so removeCallbacks can cancel a scheduled search before a new one is
     * posted.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            editCompleted();
        }
    };

    /**
     * A blank box shows the model's full list at once on the main thread; any other text is
     * matched on a worker thread.
     */
    private void editCompleted() {
        searchStr = binding().searchView.searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(searchStr)) {
            setList(getViewModel().allFiles);
        } else {
            asyncSearch(searchStr);
        }
    }

    private void asyncSearch(String searchStr) {
        ThreadManager.getInstance().execute(new SearchTask(searchStr));
    }

    /**
     * Matches by case-sensitive substring on the file name; items with an empty name never match.
     * For example, "rec" matches "rec_01" but not "Rec_01".
     */
    public class SearchTask implements Runnable {
        private String searchStr;
        public SearchTask(String searchStr) {
            this.searchStr = searchStr;
        }

        @Override
        public void run() {
            // Each search fills its own list on a worker thread and hands it to safeHandleMessage
            // on the main thread, so overlapping searches don't share one list.
            List<FileItem> result = new ArrayList<>();
            List<FileItem> list = getViewModel().allFiles;

            for (FileItem item : list) {
                if (!TextUtils.isEmpty(item.getFileName())) {
                    if (item.getFileName().contains(searchStr)) {
                        result.add(item);
                    }
                }
            }

            // The message comes from the fragment's handler, so sendToTarget delivers the list to
            // safeHandleMessage on that handler's thread.
            Message message = getHandler().obtainMessage();
            message.what = MESSAGE_SEARCH_COMPLETE;
            message.obj = result;
            message.sendToTarget();
        }
    }

    /**
     * Trimmed search text last read by setList or editCompleted; SearchTask keeps its own copy of
     * the word it was started with.
     */
    String searchStr;
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshList();
        }
    };


    public static final int MESSAGE_SEARCH_COMPLETE = 1;

    @Override
    public void safeHandleMessage(Message msg) {
        switch (msg.what) {
            case MESSAGE_SEARCH_COMPLETE:
                searchItems = (List<FileItem>) msg.obj;
                setList(searchItems);
                break;
        }
    }

    public void onRefreshSearch() {
        onSearch(binding().searchView.searchEdit.getText().toString(), mCurFolderFileName);
    }

    public void onSearch(String keyWords, String folderName) {
        if (TextUtils.isEmpty(keyWords)) {
            listThisFolderAllSubFiles(ProfileInitApp.getInstance().getEnFileSortStyle(), keyWords, folderName, null);
        } else if (!TextUtils.isEmpty(mCurFolderFileName)) {
            listThisFolderAllSubFiles(ProfileInitApp.getInstance().getEnFileSortStyle(), keyWords, mCurFolderFileName, null);
        } else {
            listAllFolderAndAllSubFiles(ProfileInitApp.getInstance().getEnFileSortStyle(), keyWords, true);
        }
    }

    @Override
    public void onItemClick(int position, FileItem fileItem, View v) {
        releaseInlinePlayer();
        Intent intent = new Intent(getActivity(), FileDetailActivity.class);
        intent.putExtra("file_item", fileItem);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (TextUtils.isEmpty(fileItem.getExtJson5())){
            fileItem.setExtJson5("has_read");
            DbManager.getInstance().updateStatus(fileItem.getId(), "has_read");
            BroadcastMessageMgr.getMgr(getContext()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
        }

    }

    @Override
    public void toImportAudio() {
        if (PermissionMgr.hasPermissionImportFile(getActivity())) {
            toImportAudioActivity();
        } else {
            PermissionMgr.requestPermissionImportFile(getActivity(), new PermissionMgr.PermissionResponder() {
                @Override
                public void hasPermission(int requestCode) {
                    toImportAudio();
                }

                @Override
                public void permissionGranted(int requestCode) {
                    toImportAudio();
                }

                @Override
                public void permissionDeny(int requestCode) {
                }
            });
        }

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(refreshReceiver);
    }

    @Override
    public void clearSearch() {
        binding().searchView.searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchView.searchEdit);
        getHandler().removeCallbacks(searchRunnable);
        getHandler().postDelayed(searchRunnable, 600);
    }

    @Override
    public void toBatchFiles() {
        Intent intent = new Intent(getActivity(), ChoiceFilesHandleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void sortFiles() {
        if (mSortStyleSelectDialog == null) {
            mSortStyleSelectDialog = new SortStyleSelectDialog(getActivity());
        }
        mSortStyleSelectDialog.setCallback(this);
        mSortStyleSelectDialog.setmSortStyle(ProfileInitApp.getInstance().getEnFileSortStyle());
        mSortStyleSelectDialog.show();
    }

    @Override
    public void onFileSortStyleSelect(SortStyleSelectDialog.EnFileSortStyle enFileSortStyle) {
        if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_DESC) {
            getViewModel().getAllListDesc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.CREATE_TIME_ASC) {
            getViewModel().getAllListAsc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.FILE_SIZE_ASC) {
            getViewModel().getAllListSizeAsc();
        } else if (enFileSortStyle == SortStyleSelectDialog.EnFileSortStyle.FILE_SIZE_DESC) {
            getViewModel().getAllListSizeDesc();
        }
    }

    private void toImportAudioActivity() {
        // Tells the import screen it was opened from here by passing false under
        // "home_or_file_import".
        Intent intent = new Intent(getActivity(), ImportFileActivity.class);
        intent.putExtra("home_or_file_import", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }
    private void listAllFolderAndAllSubFiles(SortStyleSelectDialog.EnFileSortStyle enFileSortStyle, String keyWords, boolean onInit) {
    }

    private void listThisFolderAllSubFiles(
            SortStyleSelectDialog.EnFileSortStyle enFileSortStyle
            , String keyWords
            , String folderName
            , Boolean containSubFolder) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().searchView.imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().searchView.imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void onFilePlayStop(FileItem fileItem, int position) {
        fileItem.setPlaying(false);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(long duration, FileItem fileItem, int position) {
        fileItem.setPlaying(true);
        fileAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFileDuration(long currentDuration, SqFileItemBinding viewDataBinding, long duration, FileItem fileItem, int adapterPosition) {
        String currentTime = TimeTool.formatDurationMillionSecond((int) (currentDuration / 1000 * 1000));
        viewDataBinding.tvPlayTime.setText(currentTime);
        if (duration > 0) {
            int progress = (int) (currentDuration * maxProcess / duration);
            viewDataBinding.seekBar.setProgress(progress);
        }
    }

    /**
     * Binds FileItem rows; it reads the fragment's playback fields, so redrawing rows with notify
     * calls is how play state reaches the views.
     */
    public class Adapter extends BaseBindingAdapter<FileItem, SqFileItemBinding> {
        /**
         * Set from setList; when non-empty, every occurrence in the file name is highlighted.
         */
        private String searchWord;

        public void setSearchWord(String searchWord) {
            this.searchWord = searchWord;
        }

        @Override
        public int getLayoutId() {
            return R.layout.sq_file_item;
        }

        @Override
        public void bind(SqFileItemBinding viewDataBinding, final FileItem fileItem, final int adapterPosition) {
            // Size is taken from the file on disk at the MP3 path, not from the database record.
            final File currentFile = new File(fileItem.getMp3FilePath());
            if (!TextUtils.isEmpty(searchWord)) {
                viewDataBinding.fileName.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), fileItem.getFileName(), searchWord));
            } else {
                viewDataBinding.fileName.setText(fileItem.getFileName());
            }
            viewDataBinding.tvLabel1.setText(fileItem.getExtJson4());
            viewDataBinding.tvFileSize.setText(FileUtils.getFormatFilesSize(currentFile));
            viewDataBinding.createTime.setText(TimeTool.formatCreateTime3(fileItem.getCreateTime()));

            // A duration of 0 or less hides the label but keeps its space.
            if (fileItem.getDuration() > 0) {
                viewDataBinding.duration.setVisibility(View.VISIBLE);
                String duration = TimeTool.formatDurationMillionSecond(fileItem.getDuration());
                viewDataBinding.duration.setText(duration);
            } else {
                viewDataBinding.duration.setVisibility(View.INVISIBLE);
            }
            // Listeners are set again on each bind, so a recycled view always acts on the item it
            // now shows.
            viewDataBinding.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(fileItem);
                }
            });
            viewDataBinding.more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showOperationsDialog(fileItem);
                }
            });
            viewDataBinding.operationIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isPlay is a single flag for the whole fragment, not one per row. Tapping
                    // play on any row while another is playing takes the release branch, which
                    // stops the other row and then starts this one.
                    if (!isPlay){
                        // Start branch: the duration is read from the file, a new WlMedia is set
                        // up for this row, the row switches to the player layout and start(0) asks
                        // for preparation; onPrepared then begins playback.
                        currentPlayTime = 0;
                        audioDuration = FileUtils.getAudioDuration(fileItem.getMp3FilePath());
                        viewDataBinding.tvPlayDuration.setText(TimeTool.formatDurationMillionSecond(audioDuration));
                        initAudioPlayer(fileItem,viewDataBinding,audioDuration);
                        playPath = fileItem.getMp3FilePath();
                        isPlay = true;
                        viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                        viewDataBinding.layoutPlay.setVisibility(View.VISIBLE);
                        viewDataBinding.layoutLabels.setVisibility(View.GONE);
                        start(currentPlayTime);

                    }else{
                        // Stop branch: the player is stopped and released and this row is
                        // restored. When the tapped row is not the one playing,
                        // notifyDataSetChanged redraws the old row as stopped and the recursive
                        // onClick, now with isPlay false, starts this row; tapping row B while A
                        // plays stops A and then plays B.
                        release();
                        viewDataBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                        viewDataBinding.layoutPlay.setVisibility(View.GONE);
                        viewDataBinding.layoutLabels.setVisibility(View.VISIBLE);
                        currentPlayTime = 0;
                        isPlay = false;
                        if (!fileItem.getMp3FilePath().equals(playPath)) {
                            fileAdapter.notifyDataSetChanged();
                            onClick(v);
                        }
                    }

                }
            });
            // The seek bar range must equal maxProcess for the progress to milliseconds math
            // below.
            viewDataBinding.seekBar.setMax(maxProcess);
            viewDataBinding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only drags by the user react; progress set by onTimeInfo has fromUser false
                    // and so never seeks.
                    if (fromUser && audioDuration > 0){
                        // 如果在未播放时拖动手势会导致错误
                        if(!isPlaying()){
                            viewDataBinding.seekBar.setProgress(0);
                            return;
                        }
                        // The flag becomes true only when the time label equals the duration
                        // label, that is, playback has reached the end; playerSeek then skips the
                        // seek.
                        isPlaying = false;
                        // Maps progress to milliseconds: for 120000 ms at progress 25, 120000 * 25
                        // / 100 = 30000. Results under 10 ms, such as progress 0, are ignored.
                        int seekMillis = (int) (audioDuration * progress / maxProcess);

                        if (seekMillis < 10){
                            return;
                        }
                        // Same position in seconds; the float divisor makes it fractional, so
                        // 120000 * 25 / 100000 = 30.0.
                        double seekSeconds = (audioDuration) * progress / (maxProcess * 1000f);
                        if (viewDataBinding.tvPlayTime.getText().equals(viewDataBinding.tvPlayDuration.getText())){
                            isPlaying = true;
                        }
                        playerSeek(seekSeconds, isPlaying);
                        // Stored so a later start or onPrepared uses the dragged position, and the
                        // time label is updated at once instead of waiting for onTimeInfo.
                        currentPlayTime = (int) (audioDuration * progress / maxProcess);
                        onTimeSeek(viewDataBinding);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // The view is recycled, so both branches must set every view; otherwise a row would
            // keep another file's play layout. The row whose file the inline player plays is
            // marked playing, also when the list has been loaded again.
            fileItem.setPlaying(isPlay && fileItem.getMp3FilePath().equals(playPath));
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
                viewDataBinding.layoutPlay.setVisibility(View.VISIBLE);
                viewDataBinding.layoutLabels.setVisibility(View.GONE);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                viewDataBinding.layoutPlay.setVisibility(View.GONE);
                viewDataBinding.layoutLabels.setVisibility(View.VISIBLE);
            }
            // An empty ExtJson5 marks a file not yet opened, shown by the new dot; onItemClick
            // fills it on first open.
            if (TextUtils.isEmpty(fileItem.getExtJson5())) {
                viewDataBinding.isNew.setVisibility(View.VISIBLE);
            } else {
                viewDataBinding.isNew.setVisibility(View.INVISIBLE);
            }
            if (fileItem.isPlaying()) {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                viewDataBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
            }
        }
    }

    /**
     * Shows currentPlayTime in the row's time label with the same formatter as onTimeInfo.
     */
    public void onTimeSeek(SqFileItemBinding viewDataBinding) {
        String currentTime = TimeTool.formatDurationMillionSecond(currentPlayTime);
        viewDataBinding.tvPlayTime.setText(currentTime);
    }
    private void playOrStop(SqFileItemBinding viewDataBinding, long totalDuration, final FileItem fileItem, int adapterPosition) {
        Activity activity = getActivity();
        if (activity != null) {
            if (itemPlayerMgr == null) {
                itemPlayerMgr = new FileItemPlayerMgr(activity.getApplicationContext(), this);
            }
        }
        if (itemPlayerMgr != null) {
            if (fileItem.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(getHandler(), viewDataBinding, totalDuration, fileItem, adapterPosition);
            }
        }
    }

    /**
     * Null until the first inline play; each play creates a new instance, and completion, stop or
     * releaseInlinePlayer releases it.
     */
    WlMedia mWlMedia;
    /**
     * Any index other than 2 releases inline playback so audio does not continue behind another
     * page.
     */
    public void notifyCurFragmentChange(int selectIndex) {
        if (selectIndex != 2){
            releaseInlinePlayer();
        }
    }

    /**
     * Reloads through the model; the new list reaches the adapter through the fileItems observer.
     */
    public void refreshList() {
        getViewModel().getAllList();
    }

    /**
     * Like the other dialogs here, a showing dialog is cancelled and a new one is built so it is
     * bound to the tapped item.
     */
    private void showShareDialog(FileItem bindFile) {
        if (shareDialog != null) {
            if (shareDialog.isShowing()) {
                shareDialog.cancel();
            }
            shareDialog = null;
        }
        shareDialog = new FileShareDialog(getActivity());
        shareDialog.setCallback(this);
        shareDialog.show(bindFile);
    }

    private void showOperationsDialog(FileItem itemFile) {
        if (operationsDialog != null) {
            if (operationsDialog.isShowing()) {
                operationsDialog.cancel();
            }
            operationsDialog = null;
        }
        operationsDialog = new FileOperationsDialog(getActivity(),itemFile);
        operationsDialog.setOperationsSelectedListener(new FileOperationsDialog.FileOperationsSelectedListener() {
            @Override
            public void transcriberFile(FileItem bindFile) {
                if (TextUtils.isEmpty(FileUtils.readFileOnLine(bindFile.getTranslateResultPath()))){
                    Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                    intent.putExtra("file_item", bindFile);
                    intent.putExtra("auto_file_transcriber", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    showAgainDialog(bindFile);
                }
            }

            @Override
            public void cutFile(FileItem bindFile) {
                // Duration is read from the MP3 file itself and passed with its path and name to
                // the cut screen.
                Intent intent = new Intent(getActivity(), AudioCutActivity.class);
                intent.putExtra("duration", FileUtils.getAudioDuration(bindFile.getMp3FilePath()));
                intent.putExtra("mp3_path", bindFile.getMp3FilePath());
                intent.putExtra("file_name", bindFile.getFileName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }

            @Override
            public void renameFile(FileItem bindFile) {
                showEditFileNameDialog(bindFile, bindFile.getFileName());
            }

            @Override
            public void deleteFile(FileItem bindFile) {
                showDeleteDialog(bindFile);
            }
        });
        operationsDialog.show(itemFile);
    }

    /**
     * Confirms transcribing again; the title and button text are set after show.
     */
    private void showAgainDialog(FileItem itemFile) {
        if (deleteEditTextDialog != null) {
            if (deleteEditTextDialog.isShowing()) {
                deleteEditTextDialog.cancel();
            }
            deleteEditTextDialog = null;
        }
        deleteEditTextDialog = new DeleteEditTextDialog(getActivity());
        deleteEditTextDialog.setDeleteListener(new DeleteEditTextDialog.OnDeleteListener() {
            @Override
            public void onDelete() {
                // All three checks stop only when there is no network and differ only in the
                // message: not logged in or not VIP gets the VIP notice, a VIP gets the network
                // notice. With a network every user gets through, e.g. logged in, not VIP, online
                // proceeds.
                if (!ProfileInitApp.getInstance().isLogin() && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }
                if (ProfileInitApp.getInstance().isLogin() && (!ProfileInitApp.getInstance().isVip()) && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "需要开通VIP才可以使用");
                    return;
                }
                if (ProfileInitApp.getInstance().isLogin() && (ProfileInitApp.getInstance().isVip()) && !NetStatusUtil.isNetworkAvailable()){
                    ToastUtils.showToast(getActivity(), "当前网络异常");
                    return;
                }
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("file_item", itemFile);
                intent.putExtra("auto_file_transcriber", true);
                // Unlike transcriberFile, this start also passes true under "home_or_file_import".
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        deleteEditTextDialog.show();
        deleteEditTextDialog.setTitleStr("重新转写会覆盖原文件，是否继续?");
        deleteEditTextDialog.setPositiveButton("重新转写");
    }

    private void showDeleteDialog(FileItem bindFile) {
        if (deleteFileDialog != null) {
            if (deleteFileDialog.isShowing()) {
                deleteFileDialog.cancel();
            }
            deleteFileDialog = null;
        }
        deleteFileDialog = new DeleteSingleFileDialog(getActivity());
        deleteFileDialog.setDeleteListener(new DeleteSingleFileDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem bindFile) {
                // The MP3, sentences and transcript files are removed before the database row,
                // then a broadcast reloads the list.
                FileUtils.deleteFile(bindFile.getMp3FilePath());
                FileUtils.deleteFile(bindFile.getSentencesPath());
                FileUtils.deleteFile(bindFile.getTranslateResultPath());
                DbManager.getInstance().deleteFile(bindFile);
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                // Releases the player only if it is playing, so deleting the playing file stops
                // it.
                releaseInlinePlayer();
            }
        });
        deleteFileDialog.show(bindFile);
        deleteFileDialog.setTitleStr("确定要删除该文件?");
        deleteFileDialog.setPositiveButton("删除");
    }

    private void showEditFileNameDialog(FileItem bindFile, String defaultName) {
        if (editFileNameDialog != null) {
            if (editFileNameDialog.isShowing()) {
                editFileNameDialog.cancel();
            }
            editFileNameDialog = null;
        }
        editFileNameDialog = new EditFileNameDialog(getActivity());
        editFileNameDialog.setRenameFileSuccessListener(new EditFileNameDialog.RenameFileSuccessListener() {
            @Override
            public void renameFileSuccess(FileItem bindFile, String name) {
                // The in-memory item is renamed before the database update; the broadcast reload
                // then shows the new name.
                bindFile.setFileName(name);
                DbManager.getInstance().update(bindFile);
                ToastUtils.showSingleToast(getActivity(), "操作成功");
                BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("MESSAGE_REFRESH_FILE_LIST");
            }
        });
        editFileNameDialog.setFileItem(bindFile);
        editFileNameDialog.show(defaultName, getHandler());
    }
    /**
     * Called from outside the fragment so inline audio stops when the activity pauses.
     */
    public void onActivityPause() {
        releaseInlinePlayer();
    }

    /**
     * Acts only while mWlMedia is playing; then isPlay becomes false and rebinding every row hides
     * the player layout on the row that showed it.
     */
    private void releaseInlinePlayer() {
        if (mWlMedia != null && mWlMedia.isPlaying()){
            mWlMedia.release();
            isPlay = false;
            fileAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Sets up a new player for the file at 48000 Hz with sound touch and audio only; the listener
     * writes to the given row binding. It only sets the source, and playback begins later through
     * start, prepared and onPrepared.
     */
    public void initAudioPlayer(FileItem fileItem,SqFileItemBinding viewDataBinding, long totalDuration){
        mWlMedia = new WlMedia();
        mWlMedia.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
        mWlMedia.setUseSoundTouch(true);
        mWlMedia.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
        mWlMedia.setOnMediaInfoListener(new WlOnMediaInfoListener() {
            @Override
            public byte[] decryptBuffer(byte[] buffer) {
                return new byte[0];
            }

            @Override
            public void onPrepared() {
                // Playback starts and then seeks to currentPlayTime in seconds: 0 for a fresh
                // play, or 30.0 after a drag to 30000 ms.
                mWlMedia.start();
                mWlMedia.seek(currentPlayTime/1000f);
            }

            @Override
            public byte[] readBuffer(int readSize) {
                return new byte[0];
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onComplete(WlComplete complete, String msg) {
                // At the end the row is restored and isPlay cleared before the player is released,
                // so the next tap on any row takes the start branch.
                viewDataBinding.operationIcon.setImageResource(R.mipmap.home_item_onstop);
                viewDataBinding.layoutPlay.setVisibility(View.GONE);
                viewDataBinding.layoutLabels.setVisibility(View.VISIBLE);
                isPlay = false;
                mWlMedia.release();
            }

            @Override
            public void onLoad(boolean load) {
            }

            @Override
            public void onPause(boolean pause) {
            }

            @Override
            public void onLoopPlay(int loopCount) {
            }

            @Override
            public void onSeekFinish() {

            }

            @Override
            public void onTimeInfo(double timeSecond, double totalSecond) {
                // Seconds become milliseconds for the label and the bar: 45.6 s gives 45600 ms,
                // and with a total of 120000 ms the progress is 45600 * 100 / 120000 = 38.
                int currentMillis = (int) (timeSecond * 1000);
                String currentTime = TimeTool.formatDurationMillionSecond(currentMillis);
                viewDataBinding.tvPlayTime.setText(currentTime);
                if (totalDuration > 0) {
                    int progress = (int) (currentMillis * maxProcess / totalDuration);
                    viewDataBinding.seekBar.setProgress(progress);
                }
            }
        });
        // Smooth time reporting with a one-second time buffer, set before the source.
        mWlMedia.setSmoothTime(true);
        mWlMedia.setBufferSize(WlBufferType.BUFFER_TIME, 1.0);
        mWlMedia.setSource(fileItem.getMp3FilePath());
    }

    /**
     * Asks mWlMedia directly; the seek bar listener uses this to refuse drags when nothing plays.
     */
    public boolean isPlaying(){
        return  mWlMedia.isPlaying();
    }
    public boolean isPause(){
        return mWlMedia.isPause();
    }
    /**
     * Null-checked, unlike start and release, which expect a player built by initAudioPlayer.
     */
    public void prepared(){
        if (mWlMedia != null){
            mWlMedia.prepared();
        }
    }
    /**
     * When the flag is true no seek is made; otherwise the player jumps to the given seconds.
     */
    public void playerSeek(double seconds, boolean isPlaying){
        if (isPlaying){
            return;
        }else{
            mWlMedia.seek(seconds);
        }
    }
    /**
     * The position is stored for onPrepared. A player that is not playing is prepared, and
     * playback begins in onPrepared; a paused one resumes instead.
     */
    public void start(int currentTime){
        currentPlayTime = currentTime;
        if (!mWlMedia.isPlaying()) {
            mWlMedia.prepared();
        } else {
            if (mWlMedia.isPause()) {
                mWlMedia.resume();
            }
        }
    }
    public void pause(){
        mWlMedia.pause();
    }
    /**
     * Stops and then releases; the row button uses this, while completion only releases.
     */
    public void release(){
        mWlMedia.stop();
        mWlMedia.release();
    }

    /**
     * Ignored when no inline player exists yet.
     */
    public void setSpeed(float speed){
        if (mWlMedia != null) {
            mWlMedia.setSpeed(speed);
        }
    }

    /**
     * Created in init; used by onGetShareUrlComplete to send a link to the chosen target.
     */
    private ShareFunctionModel mShareFunctionModel;


    @Override
    public void onGetTokenShareUrlComplete(String token, String shareType, FileItem itemFile) {
        upload(token, shareType, itemFile);
    }

    @Override
    public void onGetTokenShareUrlFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    @Override
    public void onGetShareUrlComplete(String url, String shareType, FileItem itemFile) {
        hideProgress();
        if (shareType.equals("qq")) {
            mShareFunctionModel.onShare(getActivity(), itemFile, ShareFunctionModel.EnShareFunctionModelType.QQ, url);
        } else if (shareType.equals("wx")) {
            mShareFunctionModel.onShare(getActivity(), itemFile, ShareFunctionModel.EnShareFunctionModelType.WECHAT, url);
        } else if (shareType.equals("more")) {
            mShareFunctionModel.onShare(getActivity(), itemFile, ShareFunctionModel.EnShareFunctionModelType.SYSTEM, url);
        }
    }

    @Override
    public void onGetShareUrlFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    @Override
    public void onGetWordUrlComplete(String result) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String path = FileConfigManager.getWordCacheFilePath().concat(File.separator).concat(fileName).concat(".docx");
        fileDownloadMgr.downLoad(result, path);
    }

    @Override
    public void onGetWordRulFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    @Override
    public void onGetPdfUrlComplete(String result) {
        hideProgress();
        if (fileDownloadMgr == null) {
            fileDownloadMgr = new FileDownloadMgr(this);
        }
        String fileName = TimeTool.getFomatFileName(System.currentTimeMillis());
        String path = FileConfigManager.getPdfCacheFilePath().concat(File.separator).concat(fileName).concat(".pdf");
        fileDownloadMgr.downLoad(result, path);
    }

    @Override
    public void onGetPdfRulFail(String message) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "分享失败");
    }

    @Override
    public void onCancelSelect() {

    }

    @Override
    public void onShareSelectDialogWeChat(FileItem bindFile) {

        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest(
                "YOUR_SHARE_ACCESS_KEY"
                , "wx"
                , bindFile, this);
    }

    @Override
    public void onShareSelectDialogQQ(FileItem bindFile) {

        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest(
                "YOUR_SHARE_ACCESS_KEY"
                , "qq"
                , bindFile, this);
    }

    @Override
    public void onShareSelectDialogMore(FileItem bindFile) {
        // This share tests the network with isNetworkAvailable2 and stops when it returns 1; then
        // it follows the same steps with type "more".
        if (NetStatusUtil.isNetworkAvailable2() == 1){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!ProfileInitApp.getInstance().isLogin()) {
            ((MainCenterActivity) getActivity()).gotoLoginActivity();
            return;
        }
        showProgressDialog("正在生成链接，请不要\n关闭APP");
        if (shareTokenReq == null) {
            shareTokenReq = new ShareTokenReq();
        }
        shareTokenReq.postRequest(
                "YOUR_SHARE_ACCESS_KEY"
                , "more"
                , bindFile, this);
    }

    @Override
    public void onShareSelectDialogShareFile(FileItem bindFile) {
        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        ShareUtil.shareVoiceAction(getActivity(), getString(R.string.export_to), bindFile.getMp3FilePath());
    }

    @Override
    public void onShareSelectDialogRecognizeText(FileItem bindFile) {
        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!(ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip())) {
            if (!NetStatusUtil.isNetworkAvailable()){
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(FileUtils.readFileOnLine(bindFile.getTranslateResultPath()))) {
            showNoTxtShare(bindFile);
            return;
        }
        showProgressDialog("转换中");
        new RecognizeFileContentSharer().onShare(
                getActivity(),
                new File(bindFile.getTranslateResultPath()),
                getString(R.string.share_recognize_content));

    }

    @Override
    public void onShareSelectDialogRecognizeWord(FileItem bindFile) {
        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!(ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip())) {
            if (!NetStatusUtil.isNetworkAvailable()){
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(FileUtils.readFileOnLine(bindFile.getTranslateResultPath()))) {
            showNoTxtShare(bindFile);
            return;
        }
        showProgressDialog("转换中");
        if (shareWordReq == null) {
            shareWordReq = new ShareWordReq();
        }
        shareWordReq.postRequest(new File(bindFile.getTranslateResultPath()), this);
    }

    @Override
    public void onShareSelectDialogRecognizePdf(FileItem bindFile) {
        if (!NetStatusUtil.isNetworkAvailable()){
            ToastUtils.showSingleToast(getActivity(), "当前网络异常");
            return;
        }
        if (!(ProfileInitApp.getInstance().isLogin() && ProfileInitApp.getInstance().isVip())) {
            if (!NetStatusUtil.isNetworkAvailable()){
                ToastUtils.showSingleToast(getActivity(), "当前网络异常");
                return;
            }
            Intent intent = new Intent(getActivity(), PayVipActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            return;
        }
        if (TextUtils.isEmpty(FileUtils.readFileOnLine(bindFile.getTranslateResultPath()))) {
            showNoTxtShare(bindFile);
            return;
        }
        showProgressDialog("转换中");
        if (sharePdfReq == null) {
            sharePdfReq = new SharePdfReq();
        }
        sharePdfReq.postRequest(new File(bindFile.getTranslateResultPath()), this);
    }

    /**
     * The positive button opens the details screen and starts transcription, so an export can
     * follow.
     */
    private void showNoTxtShare(FileItem itemFile) {
        if (noTxtShareDialog != null) {
            if (noTxtShareDialog.isShowing()) {
                noTxtShareDialog.cancel();
            }
            noTxtShareDialog = null;
        }
        noTxtShareDialog = new NoTxtShareDialog(getActivity());
        noTxtShareDialog.setDeleteListener(new NoTxtShareDialog.OnDeleteListener() {
            @Override
            public void onDelete(FileItem itemFile) {
                Intent intent = new Intent(getActivity(), FileDetailActivity.class);
                intent.putExtra("file_item", itemFile);
                intent.putExtra("auto_file_transcriber", true);
                intent.putExtra("home_or_file_import", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
        noTxtShareDialog.show(itemFile);
        noTxtShareDialog.setTitleStr("需要先转文字才能导出文件");
        noTxtShareDialog.setPositiveButton("转文字");
    }

    @Override
    public void onFileDownloadSuccess(String url, String path) {
        ShareUtil.sharePdf(getActivity(), new File(path), "分享识别内容");
    }

    @Override
    public void onFileDownloadFail(String message) {

    }

    /**
     * Uploads the item's audio file to storage in NetworkConfig.UPLOAD_ZONE(), using the token as
     * the upload credential.
     */
    private void upload(String token, String type, FileItem fileItem) {
        Zone zone = NetworkConfig.UPLOAD_ZONE();
        Configuration config = new Configuration.Builder()
                .connectTimeout(10) // 链接超时
                .zone(zone)
                .responseTimeout(60) // 服务器响应超时
                .build();
        // 重用uploadManager
        if (uploadManager == null) {
            // Created on the first call only, so the config built here is used just that first
            // time.
            uploadManager = new UploadManager(config, 3);
        }
        // The progress handler only logs the upload fraction.
        UploadOptions options = new UploadOptions(null, null, true,
                new UpProgressHandler() {
                    @Override
                    public void progress(String s, double v) {
                        Log.i("qiniutest", "percent:" + v);
                    }
                }, null);
        // The storage key is "guid_" followed by the current time in milliseconds.
        long now = new Date().getTime();
        File fileCache = new File(fileItem.getMp3FilePath());
        uploadManager.put(fileCache, "guid_" + now, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // On success the storage key, share type and item go to ShareUrlReq, whose
                // callback opens the share target; on failure the progress is hidden and a share
                // failure toast is shown.
                if (info.isOK()){
                    if (shareUrlReq == null){
                        shareUrlReq = new ShareUrlReq();
                    }
                    shareUrlReq.postRequest(
                            key
                            , type
                            , fileItem, FileFragment.this);
                }else{
                    hideProgress();
                    ToastUtils.showSingleToast(getActivity(), "分享失败");
                }
            }
        }, options);
    }

}
