/*
 * Shows scanned audio files in a vertical list, lets the user preview each one, and imports a
 * tapped file through ImportFileModel. The host pushes files in through updateList and the model
 * through setModel, and the adapter exists only after init has run. Playback belongs to one
 * ScanItemPlayerMgr created on first use, which reports start and stop back through
 * onFilePlayStart and onFilePlayStop so the row icon can be redrawn. Playback is stopped before an
 * import, when the fragment becomes invisible, when the host activity pauses, and when the host
 * reports a page index other than 1.
 */
package com.sq.tool.record.ui.activity.importfile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.core.player.ScanItemPlayerMgr;
import com.sq.tool.record.databinding.AudioItemImportBinding;
import com.sq.tool.record.databinding.FragmentImportFileListBinding;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.PatternUtils;
import com.sq.tool.record.tool.TimeTool;
import com.sq.tool.record.tool.scan.bean.ScanFile;
import com.sq.tool.record.tool.scan.util.CollectionUtils;
import com.sq.tool.record.ui.util.DialogUtil;
import com.sq.tool.record.ui.util.UploadLimitConfig;
import com.sq.tool.record.ui.view.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class ImportFileListFragment extends BaseFragment<FragmentImportFileListBinding, ImportFileModel>
        implements BaseBindingAdapter.OnItemClickListener<ScanFile>, ScanItemPlayerMgr.FilePlayModelCallback {

    /**
     * Import target set by the host through setModel; while it is null a tap still stops playback
     * but imports nothing.
     */
    private ImportFileModel model;
    private Adapter mAdapter;
    /**
     * Holds the list from the latest updateList call; it is emptied first on every call, so an
     * empty input leaves it empty.
     */
    private List<ScanFile> allFiles = new ArrayList<>();

    public void setModel(ImportFileModel model) {
        this.model = model;
    }

    @Override
    public void init() {
        binding().list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mAdapter = new Adapter();
        mAdapter.setOnItemClickListener(this::onItemClick);
        binding().list.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(int pos, ScanFile item, View view) {
        //防止连续点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        //导入的时候，需要先停止播放
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
        if (null != model) {
            // A file that fails the import limit check gets a tips dialog and is not imported.
            if (!UploadLimitConfig.isImportLimitCheckPass(item.getFilePath())) {
                DialogUtil.showTipsDialog(getActivity(), getString(R.string.ada_import_limit_tips), "确定");
                return;
            }
            item.getFileName();
            // Strips the extension: for "song.wav" baseName is "song", saveName is "song" followed
            // by TimeTool.getSaveFileName() and ".mp3", and headName, which becomes the record's
            // display name, is "song.mp3".
            String baseName = item.getFileName().substring(0, item.getFileName().lastIndexOf("."));
            String saveName = baseName + TimeTool.getSaveFileName() + ".mp3";

            String headName = baseName + ".mp3";
            String saveFile = FileUtils.getImportFilePath(getActivity(), saveName);
            model.importFile(item.getFilePath(), saveFile, headName);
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
    public void onFilePlayStop(ScanFile item, int position) {
        item.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(ScanFile item, int position) {
        item.setPlaying(true);
        mAdapter.notifyItemChanged(position);

    }

    /**
     * Binds one ScanFile per row and highlights the current search word in its name.
     */
    public class Adapter extends BaseBindingAdapter<ScanFile, AudioItemImportBinding> {

        private String searchWord;

        @Override
        public int getLayoutId() {
            return R.layout.audio_item_import;
        }

        @Override
        public void bind(AudioItemImportBinding binding, final ScanFile scanFile, final int position) {
            if (!TextUtils.isEmpty(searchWord)) {
                // Matches of searchWord are coloured in the file name; a null or empty word shows
                // the plain name.
                binding.name.setText(PatternUtils.setSearchColor(Color.parseColor("#1E75F8"), scanFile.getFileName(), searchWord));
            } else {
                binding.name.setText(scanFile.getFileName());
            }
            binding.time.setText(TimeTool.formatCreateTime3(scanFile.getLastModification()));
            binding.duration.setText(TimeTool.formatDurationMillionSecond(scanFile.getDuration()));
            if (scanFile.isPlaying()) {
                binding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.icon.setImageResource(R.mipmap.file_item_play);
            }
            // The icon toggles preview for this row, while a tap on the row itself goes to
            // onItemClick and imports.
            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    playOrStop(scanFile, position);
                }
            });

            // Only the last row shows the bottom divider.
            if (position == getItemCount() - 1) {
                binding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                binding.bottomDivider.setVisibility(View.GONE);
            }
        }

        /**
         * The word is stored before the rows are added so they bind with the new highlight.
         */
        public void updateList(List<ScanFile> items, String searchWord) {
            this.searchWord = searchWord;
            addAll(items);
        }
    }

    private String mSearchWord = "";


    public void updateList(List<ScanFile> items, String searchWord) {
        mSearchWord = searchWord;
        allFiles.clear();
        // A null or empty list shows the empty view and clears the adapter instead of passing the
        // list on.
        if (CollectionUtils.isEmpty(items)) {
            binding().emptyView.setVisibility(View.VISIBLE);
            mAdapter.clear();
            return;
        }
        allFiles.addAll(items);
        binding().emptyView.setVisibility(View.GONE);
        if (mAdapter != null) {
            mAdapter.updateList(items, searchWord);
        }
    }

    private ScanItemPlayerMgr itemPlayerMgr;


    private void playOrStop(ScanFile item, int position) {
        Activity activity = this.getActivity();
        if (activity != null) {
            // Created on first use with the application context and this fragment as callback;
            // with no attached activity it is not created and the tap does nothing.
            if (itemPlayerMgr == null) {
                itemPlayerMgr = new ScanItemPlayerMgr(activity.getApplicationContext(), ImportFileListFragment.this);
            }
        }
        if (itemPlayerMgr != null) {
            // Tapping the playing row stops it; tapping another row stops any current playback
            // first, so at most one file plays at a time.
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            //fragment不可见时，停止播放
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
     * Called by the host activity when it pauses, so a preview does not keep playing in the
     * background.
     */
    public void onActivityPause() {
        if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
            itemPlayerMgr.onStop();
        }
    }

    /**
     * Any index other than 1 stops playback.
     */
    public void notifyCurFragmentChange(int curIndex) {
        if (curIndex != 1) {
            //fragment不可见时，停止播放
            if (itemPlayerMgr != null && itemPlayerMgr.isPlaying()) {
                itemPlayerMgr.onStop();
            }
        }
    }
}
