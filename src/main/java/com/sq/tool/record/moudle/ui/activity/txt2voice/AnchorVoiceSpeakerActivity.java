/*
 * Shows voice speakers grouped into category tabs, one TextSpeakersFragment per category, and
 * returns the chosen speaker to the caller. initData reads an optional current_speaker extra. It
 * then builds tabs from categories cached in TempDataCache, or asks the view model to fetch them
 * and caches the result when it arrives. Every fragment receives this activity's
 * VoiceTextTemplateModel, and a change of that model's voiceSpeaker LiveData ends the screen with
 * the speaker as voice_speaker and RESULT_OK.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.data.TempDataCache;
import com.sq.tool.record.databinding.SqActivitySwitchVoiceSpeakerBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class AnchorVoiceSpeakerActivity extends BaseActivity<SqActivitySwitchVoiceSpeakerBinding, VoiceTextTemplateModel> {

    FragmentAdapter mViewPagerAdapter;

    private List<BaseFragment> mFragmentList;

    VoiceSpeaker voiceSpeaker;
    /**
     * Refers only to the fragment created last by initTabs.
     */
    TextSpeakersFragment speakersFragment;

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("current_speaker")) {
            // When the extra is absent, voiceSpeaker stays null and no fragment receives a current
            // speaker.
            voiceSpeaker = (VoiceSpeaker) getIntent().getSerializableExtra("current_speaker");
        }

        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> categories) {
                TempDataCache.get().setSpeakerCategories(categories);
                initTabs(categories);
            }
        });

        getViewModel().voiceSpeaker.observe(this, new Observer<VoiceSpeaker>() {
            @Override
            public void onChanged(VoiceSpeaker voiceSpeaker) {
                Intent intent = new Intent();
                intent.putExtra("voice_speaker", voiceSpeaker);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });

        // A non-empty cache builds tabs immediately; a null or empty one triggers the request
        // whose reply reaches the categories observer above.
        if (TempDataCache.get().getSpeakerCategories() != null && TempDataCache.get().getSpeakerCategories().size() > 0) {
            initTabs(TempDataCache.get().getSpeakerCategories());
        } else {
            getViewModel().requestVoiceSpeakerColumns();
        }
    }


    private void initTabs(List<TemplateCategory> categories) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : categories) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            // Tab i and fragment i are created in the same pass, so their indexes follow the
            // category order.
            speakersFragment = new TextSpeakersFragment();
            speakersFragment.setVoiceModel(getViewModel());
            Bundle bundle = new Bundle();
            bundle.putString("scene_id", category.getId());
            if (voiceSpeaker != null) {
                bundle.putSerializable("current_speaker", voiceSpeaker);
            }
            speakersFragment.setArguments(bundle);
            mFragmentList.add(speakersFragment);
            // Runs once per category, each time setting a new adapter over the list built so far
            // and adding listeners; after the last pass the adapter covers every category.
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // A limit equal to the page count keeps every category's fragment alive, so switching tabs
        // does not rebuild their lists.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Together with the tab listener below, this keeps tabs and pages in step: swipes move the
        // tab indicator and tab taps move the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
        binding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding().viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_switch_voice_speaker;
    }

}
