/*
 * Lists scanned audio files for import, lets the user preview one at a time, and starts the import
 * of a tapped file. The host pushes each new result set through updateList. The adapter draws each
 * row, highlighting the search word, and hands icon taps to playOrStop. That method drives a
 * single lazily created ScanItemPlayerMgr, whose start and stop callbacks flip the row's playing
 * flag and redraw the row. A row tap stops any preview, checks the import limit, builds the output
 * names and passes them to ImportFileModel.importFile, so setModel must be called first or taps do
 * nothing. Playback is also stopped when the fragment is hidden, the activity pauses or the host
 * switches to another tab index.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.FragmentImportFileListBinding;
import com.sq.tool.record.databinding.SqAudioItemImportBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.ScanItemPlayerMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.PatternUtils;
import com.sq.tool.record.moudle.tool.TimeTool;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.moudle.tool.scan.util.CollectionUtils;
import com.sq.tool.record.moudle.ui.util.DialogUtil;
import com.sq.tool.record.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.record.moudle.ui.view.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ImportFileListFragment extends BaseFragment<FragmentImportFileListBinding, ImportFileModel>
        implements BaseBindingAdapter.OnItemClickListener<ScanFile>, ScanItemPlayerMgr.FilePlayModelCallback {

    private ImportFileModel model;
    private Adapter mAdapter;
    /**
     * Copy of the last non-empty list passed to updateList; it is cleared on every update.
     */
    private List<ScanFile> allFiles = new ArrayList<>();
    /**
     * Last search word received from the host through updateList.
     */
    private String mSearchWord = "";
    /**
     * Created on the first play tap and then reused, so only one preview can run at a time.
     */
    private ScanItemPlayerMgr itemPlayerMgr;


    public void setModel(ImportFileModel model) {
        this.model = model;
    }

    @Override
    public void init() {
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int position, ScanFile bean, View v) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if(itemPlayerMgr != null && itemPlayerMgr.isPlaying()){
            itemPlayerMgr.onStop();
        }
        if (model != null) {
            // The limit check is keyed on the source path, and a rejected file only shows a tips
            // dialog.
            boolean limited = !UploadLimitConfig.isImportLimitCheckPass(bean.getFilePath());
            if(limited){
                DialogUtil.showTipsDialog(getActivity(),getString(R.string.ada_import_limit_tips),"确定");
                return;
            }
            // Strips only the last extension: "a.b.wav" gives "a.b", so nameWithTime is "a.b" +
            // the TimeTool save name + ".mp3" and fileExtName is "a.b.mp3".
            String nameCommon = bean.getFileName().substring(0,bean.getFileName().lastIndexOf("."));
            String nameWithTime = nameCommon + TimeTool.getSaveFileName() + ".mp3";
            String fileExtName = nameCommon + ".mp3";

            // The time-stamped name is used for the file on disk and the plain name is passed to
            // the model as the display name.
            String path = FileUtils.getImportFilePath(getActivity(),nameWithTime);
            model.importFile(bean.getFilePath(), path,fileExtName);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_import_file_list;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void onFilePlayStop(ScanFile item, int pos) {
        item.setPlaying(false);
        mAdapter.notifyItemChanged(pos);

    }

    @Override
    public void onFilePlayStart(ScanFile item, int pos) {
        item.setPlaying(true);
        mAdapter.notifyItemChanged(pos);
    }


    public class Adapter extends BaseBindingAdapter<ScanFile, SqAudioItemImportBinding> {
        private String searchWord;

        @Override
        public int getLayoutId() {
            return R.layout.sq_audio_item_import;
        }

        @Override
        public void bind(SqAudioItemImportBinding sqAudioItemBinding, ScanFile file, int position) {
            if (!TextUtils.isEmpty(searchWord)) {
                // Only the part of the name that matches searchWord is tinted; without a search
                // word the name is shown as plain text.
                sqAudioItemBinding.name.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), file.getFileName(), searchWord));
            } else {
                sqAudioItemBinding.name.setText(file.getFileName());
            }
            sqAudioItemBinding.time.setText(TimeTool.formatCreateTime3(file.getLastModification()));
            sqAudioItemBinding.duration.setText(TimeTool.formatDurationMillionSecond(file.getDuration()));
            if (file.isPlaying()) {
                sqAudioItemBinding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                sqAudioItemBinding.icon.setImageResource(R.mipmap.file_item_play);
            }
            // The listener captures the position from bind time, and the player later hands that
            // position back to the stop and start callbacks.
            sqAudioItemBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(file, position);
                }
            });

            // Only the last row shows its bottom divider.
            if (position == getItemCount() - 1) {
                sqAudioItemBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                sqAudioItemBinding.bottomDivider.setVisibility(View.GONE);
            }
        }

        /**
         * Records the word for highlighting before the rows are added, so the rows bound from this
         * list use it.
         */
        public void updateList(List<ScanFile> scanFileList, String searchWord) {
            this.searchWord = searchWord;
            addAll(scanFileList);

        }
    }

    /**
     * An empty or null list shows the empty view and clears the adapter, and any other list hides
     * it and hands the rows to the adapter.
     */
    public void updateList(List<ScanFile> mp3FileList, String searchWord) {
        this.mSearchWord = searchWord;

        allFiles.clear();
        if (CollectionUtils.isEmpty(mp3FileList)) {
            binding().emptyView.setVisibility(View.VISIBLE);
            mAdapter.clear();
        } else {
            allFiles.addAll(mp3FileList);
            binding().emptyView.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.updateList(mp3FileList, searchWord);
            }
        }
    }

    private void playOrStop(ScanFile item, int pos) {
        // The player is built with the application context so it does not hold onto the activity,
        // and if the activity is gone and no player exists yet the tap does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            if (itemPlayerMgr == null) {
                itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), this);
            }
        }
        if (itemPlayerMgr != null) {
            // Tapping the playing row stops it, while tapping any other row first stops the
            // current preview and then starts the new one.
            if (item.isPlaying()) {
                itemPlayerMgr.onStop();
            } else {
                if (itemPlayerMgr.isPlaying()) {
                    itemPlayerMgr.onStop();
                }
                itemPlayerMgr.onStart(item, pos);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops playback whenever the fragment becomes invisible, without checking isPlaying
        // first.
        if (!isVisibleToUser) {
            if (itemPlayerMgr != null) {
                itemPlayerMgr.onStop();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the host activity when it pauses.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }

    }

    /**
     * The host reports the selected tab index, and any index other than FRAGMENT_1 stops a running
     * preview.
     */
    public void notifyCurFragmentChange(int index) {
        if (index != ImportFileActivity.MainFragment.FRAGMENT_1) {
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }
}
