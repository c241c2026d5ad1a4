/*
 * Shows the speakers of one category as a list, lets the user play a sample of each, and reports
 * the picked speaker. The hosting activity supplies the category id and the current speaker as
 * arguments, and its own view model through setVoiceModel before the page is shown. Speakers load
 * through this fragment's own view model on first init; a list-item tap selects a speaker and
 * hands it to the activity's model, while the play icon starts or stops a sample through a player
 * manager that reports back through the start and stop callbacks. Playback stops when the page is
 * hidden, a speaker is picked, or the fragment is destroyed.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseBindingAdapter;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.core.player.FileItemVoicePlayerMgr;
import com.sq.tool.record.databinding.FragmentTextTemplateBinding;
import com.sq.tool.record.databinding.ItemTextSpeakerBinding;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.List;

public class TextSpeakersFragment extends BaseFragment<FragmentTextTemplateBinding, VoiceSpeakerModel> implements BaseBindingAdapter.OnItemClickListener<VoiceSpeaker>, FileItemVoicePlayerMgr.FilePlayModelCallback {

    /**
     * ViewModel
     */
    VoiceTextTemplateModel voiceModel;

    public void setVoiceModel(VoiceTextTemplateModel voiceModel) {
        this.voiceModel = voiceModel;
    }

    //录音播放
    private FileItemVoicePlayerMgr fileItemVoicePlayerMgr;

    private Adapter mAdapter;

    /**
     * Compared with each item during bind to decide which row is checked.
     */
    VoiceSpeaker currentSpeaker;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_text_template;
    }

    @Override
    public void init() {
        getViewModel().setSafeHandler(getHandler());
        // The observer and the request are set up once; a view created again reuses the retained
        // adapter and its items.
        boolean firstLoad = mAdapter == null;
        if (firstLoad) {
        getViewModel().voiceSpeakersData.observe(this, new Observer<List<VoiceSpeaker>>() {
            @Override
            public void onChanged(List<VoiceSpeaker> speakers) {
                if (mAdapter != null){
                    mAdapter.addAll(speakers);
                }
            }
        });
        }

        // Both values come from the Bundle that the activity builds for each category.
        String sceneId = getArguments().getString("scene_id");
        if (getArguments().getSerializable("current_speaker") != null){
            currentSpeaker = (VoiceSpeaker) getArguments().getSerializable("current_speaker");
        }
        initRecyclerView(binding().list);
        if (firstLoad) {
            getViewModel().requestVoiceSpeakers(sceneId);
        }
    }

    /**
     * Tapping the already selected speaker does nothing; otherwise any playing sample stops first,
     * so no sound is left running when the activity closes on the pick.
     */
    @Override
    public void onItemClick(int position, VoiceSpeaker specificTemplate, View view) {
        if (specificTemplate.isSelected()){
            return;
        }
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()){
            fileItemVoicePlayerMgr.onStop();
        }
        specificTemplate.setSelected(true);
        mAdapter.notifyDataSetChanged();
        if (voiceModel != null){
            // Skipped if setVoiceModel was never called, so then nothing is returned to the
            // activity.
            voiceModel.selectedVoiceSpeaker(specificTemplate);
        }
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    /**
     * Called by the player manager, which was given this fragment as its callback; only the row at
     * position is redrawn, to swap the pause icon back to play.
     */
    @Override
    public void onFilePlayStop(VoiceSpeaker voiceSpeaker, int position) {
        voiceSpeaker.setPlaying(false);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onFilePlayStart(VoiceSpeaker voiceSpeaker, int position) {
        voiceSpeaker.setPlaying(true);
        mAdapter.notifyItemChanged(position);
    }

    /**
     * The player manager is built with the application context, so it does not hold the activity;
     * if no activity is attached and none exists yet, the tap does nothing.
     */
    private void playOrStop(VoiceSpeaker voiceSpeaker, int position){
        final Activity activity = getActivity();
        if (activity != null) {
            if (fileItemVoicePlayerMgr == null) {
                fileItemVoicePlayerMgr = new FileItemVoicePlayerMgr(activity.getApplicationContext(), this);
            }
        }
        if (fileItemVoicePlayerMgr == null){
            return;
        }
        // A tap on the item that is playing stops it; a tap on any other item stops the current
        // sample first, so at most one plays at a time.
        if (voiceSpeaker.isPlaying()){
            fileItemVoicePlayerMgr.onStop();
        }else {
            if (fileItemVoicePlayerMgr.isPlaying()){
                fileItemVoicePlayerMgr.onStop();
            }
            fileItemVoicePlayerMgr.onStart(voiceSpeaker, position);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // ViewPager calls this with false when the user swipes away from this page.
        if (!isVisibleToUser){ //不可见的时候，就停止播放
            if (fileItemVoicePlayerMgr != null){
                fileItemVoicePlayerMgr.onStop();
            }
        }
    }

    /**
     * Runs on every init, each time on the new view's RecyclerView; the adapter made on first run
     * is kept, so its items survive a view rebuild.
     */
    private void initRecyclerView(RecyclerView recyclerView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.divider_file_manager);
        if (dividerDrawable != null){
            dividerItemDecoration.setDrawable(dividerDrawable);
        }
        recyclerView.addItemDecoration(dividerItemDecoration);
        if (mAdapter == null) {
            mAdapter = new Adapter();
        }
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileItemVoicePlayerMgr != null && fileItemVoicePlayerMgr.isPlaying()){
            fileItemVoicePlayerMgr.onStop();
        }
    }

    /**
     * Binds one speaker row: title, description, check mark and play or pause icon.
     */
    class Adapter extends BaseBindingAdapter<VoiceSpeaker, ItemTextSpeakerBinding> {


        @Override
        public void bind(ItemTextSpeakerBinding mViewBinding, VoiceSpeaker specificTemplate, int position) {
            mViewBinding.name.setText(specificTemplate.getTitle());
            mViewBinding.type.setText(specificTemplate.getDescribe());
            // The selected flag is recomputed from currentSpeaker on every bind, using
            // VoiceSpeaker.equals.
            if (currentSpeaker != null && currentSpeaker.equals(specificTemplate)){
                specificTemplate.setSelected(true);
            }else {
                specificTemplate.setSelected(false);
            }
            if (specificTemplate.isSelected()){
                mViewBinding.imgCheck.setVisibility(View.VISIBLE);
            }else {
                mViewBinding.imgCheck.setVisibility(View.GONE);
            }
            if (specificTemplate.isPlaying()){
                mViewBinding.icon.setImageResource(R.mipmap.icon_pause_transcriber);
            }else {
                mViewBinding.icon.setImageResource(R.mipmap.file_item_play);
            }
            // position is the value from this bind; the row is bound again when its item changes.
            mViewBinding.icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playOrStop(specificTemplate, position);
                }
            });
        }

        @Override
        public int getLayoutId() {
            return R.layout.item_text_speaker;
        }

    }
}
