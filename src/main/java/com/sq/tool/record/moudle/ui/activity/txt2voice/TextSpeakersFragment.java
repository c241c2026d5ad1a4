/*
 * Lists the speakers of one category and lets the user preview a speaker's voice and pick one.
 * init wires VoiceSpeakerModel, whose voiceSpeakersData fills the adapter, and asks it for the
 * speakers of the scene_id argument. A row tap marks the speaker and passes it to the
 * VoiceTextTemplateModel injected through setVoiceModel. The play icon goes through playOrStop and
 * a lazily created FileItemVoicePlayerMgr, whose start and stop callbacks flip the item's playing
 * flag and redraw its row. Playback stops on selection, when the page is hidden, and on destroy.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.databinding.FragmentTextTemplateBinding;
import com.sq.tool.record.databinding.ItemTextSpeakerBinding;
import com.sq.tool.record.moudle.base.BaseBindingAdapter;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.core.player.FileItemVoicePlayerMgr;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.List;

public class TextSpeakersFragment extends BaseFragment<FragmentTextTemplateBinding, VoiceSpeakerModel> implements BaseBindingAdapter.OnItemClickListener<VoiceSpeaker>, FileItemVoicePlayerMgr.FilePlayModelCallback {
    /**
     * Kept across view recreation; whether it is null tells init if this is the first run.
     */
    private Adapter mAdapter;
    VoiceTextTemplateModel voiceModel;

    /**
     * Set from the current_speaker argument; the adapter checks only rows equal to it.
     */
    VoiceSpeaker currentSpeaker;


    public void setVoiceModel(VoiceTextTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        // The observer and the request outlive the view, so they are set up only once.
        boolean firstInit = mAdapter == null;
        if (firstInit) {
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<VoiceSpeaker>>() {
            @Override
            public void onChanged(List<VoiceSpeaker> speakers) {
                if (mAdapter != null) {
                    mAdapter.addAll(speakers);
                }
            }
        });
        }
        // Arguments must be present, as AnchorVoiceSpeakerActivity supplies them; a missing bundle
        // would throw here.
        String sceneId = getArguments().getString("scene_id");
        if (getArguments().getSerializable("current_speaker") != null) {
            currentSpeaker = (VoiceSpeaker) getArguments().getSerializable("current_speaker");
        }
        // Called on every init so a rebuilt view gets the existing adapter and its items back.
        initRecyclerView(binding().list);
        if (firstInit) {
            getViewModel().requestVoiceSpeakers(sceneId);
        }

    }

    @Override
    public void onItemClick(int position, VoiceSpeaker data, View view) {
        // Tapping the already selected speaker is ignored, so the model is not notified twice.
        if (data.isSelected()) {
            return;
        }
        if (fileItemVoicePlayerMgr != null) {
            if (fileItemVoicePlayerMgr.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
        data.setSelected(true);
        // Rebinds every row; bind recomputes each check mark from currentSpeaker.
        mAdapter.notifyDataSetChanged();
        if (voiceModel != null) {
            voiceModel.selectedVoiceSpeaker(data);
        }
    }

    /**
     * Stays null until the first play; it is built from the application context, not the activity.
     */
    private FileItemVoicePlayerMgr fileItemVoicePlayerMgr;

    @Override
    public void onFilePlayStop(VoiceSpeaker data, int position) {
        data.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceSpeaker data, int position) {
        data.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    private void playOrStop(VoiceSpeaker file, int currentPosition) {
        Activity currentActivity = getActivity();
        // With no attached activity and no player yet, the tap does nothing.
        if (null != currentActivity && fileItemVoicePlayerMgr == null) {
            fileItemVoicePlayerMgr = new FileItemVoicePlayerMgr(currentActivity.getApplicationContext(), this);
        }
        if (fileItemVoicePlayerMgr != null) {
            if (file.isPlaying()) { // 如果正在播放改已有声音，则停止播放
                fileItemVoicePlayerMgr.onStop();
            } else {
                // Another speaker's preview is stopped before this file starts.
                if (fileItemVoicePlayerMgr.isPlaying()) {
                    fileItemVoicePlayerMgr.onStop();
                }
                fileItemVoicePlayerMgr.onStart(file, currentPosition);
            }
        }
    }

    // 页面不可见时停止播放
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            if (fileItemVoicePlayerMgr != null) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    private void initRecyclerView(RecyclerView listView) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                OrientationHelper.VERTICAL, false);
        listView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        listView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), R.drawable.sq_dsivider_file_manager);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }
        listView.addItemDecoration(dividerItemDecoration);
        // The adapter is reused, but the click listener and setAdapter are reapplied to the new
        // RecyclerView.
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        mAdapter.setOnItemClickListener(this);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops playback when the fragment goes away; if nothing ever played, the player is null
        // and this is skipped.
        if (fileItemVoicePlayerMgr != null) {
            if (fileItemVoicePlayerMgr.isPlaying()) {
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    class Adapter extends BaseBindingAdapter<VoiceSpeaker, ItemTextSpeakerBinding> {
        @Override
        public void bind(ItemTextSpeakerBinding binding, VoiceSpeaker data, int position) {
            binding.name.setText(data.getTitle());
            binding.type.setText(data.getDescribe());

            // Selection is recomputed on every bind by equality with currentSpeaker, overwriting
            // any flag set earlier; with no current speaker, no row is checked.
            if (currentSpeaker != null) {
                if (currentSpeaker.equals(data)) {
                    data.setSelected(true);
                } else {
                    data.setSelected(false);
                }
            } else {
                data.setSelected(false);
            }

            if (data.isSelected()) {
                binding.imgCheck.setVisibility(View.VISIBLE);
            } else {
                binding.imgCheck.setVisibility(View.GONE);
            }

            if (data.isPlaying()) {
                binding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            } else {
                binding.icon.setImageResource(R.mipmap.file_item_play);
            }

            // The icon handles previews separately from the row click that selects; the captured
            // position is what the player reports back in its callbacks.
            binding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(data, position);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_speaker;
        }
    }


}
