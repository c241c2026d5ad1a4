/*
 * Lets the user pick a voice speaker and returns the choice to the calling screen. Speaker
 * categories come from the shared TempDataCache or, if that is empty, from a request made through
 * the view model; each category becomes one tab and one TextSpeakersFragment page. Every page is
 * handed this activity's view model, so a speaker picked in any page appears on its voiceSpeaker
 * data, which this activity observes to set the result and finish. The handler must be given to
 * the view model before any request is made.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.base.adapter.FragmentAdapter;
import com.sq.tool.record.data.TempDataCache;
import com.sq.tool.record.databinding.ActivitySwitchVoiceSpeakerBinding;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class SwitchVoiceSpeakerActivity extends BaseActivity<ActivitySwitchVoiceSpeakerBinding, VoiceTextTemplateModel> {


    /**
     * 当前选择的发音人
     */
    VoiceSpeaker voiceSpeaker;

    /**
     * 当前Fragment
     */
    TextSpeakersFragment speakersFragment;

    /**
     * Rebuilt by initViewPager from mFragmentList.
     */
    FragmentAdapter mViewPagerAdapter;

    /**
     * One page per category, in tab order, so tab index and page index match.
     */
    private List<BaseFragment> mFragmentList;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_switch_voice_speaker;
    }


    @Override
    public void initData() {

        if (getIntent().hasExtra("current_speaker")){
            voiceSpeaker = (VoiceSpeaker) getIntent().getSerializableExtra("current_speaker");
        }

        // Set before any request so that results can be posted back through the handler.
        getViewModel().setSafeHandler(getHandler());

        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                // Cached so that the next time this screen opens, the tabs are built without a
                // request.
                TempDataCache.get().setSpeakerCategories(templateCategories);
                initTabs(templateCategories);
            }
        });

        getViewModel().voiceSpeaker.observe(this, new Observer<VoiceSpeaker>() {
            @Override
            public void onChanged(VoiceSpeaker _voiceSpeaker) {
                // The caller reads the chosen speaker from the "voice_speaker" extra of the
                // RESULT_OK intent.
                Intent intent = new Intent();
                intent.putExtra("voice_speaker", _voiceSpeaker);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });

        // A cached non-empty list builds the tabs at once; a null or empty one triggers the
        // request, whose result reaches the observer above.
        if (TempDataCache.get().getSpeakerCategories() != null && TempDataCache.get().getSpeakerCategories().size() > 0){
            initTabs(TempDataCache.get().getSpeakerCategories());
        }else {
            getViewModel().requestVoiceSpeakerColumns();
        }

    }

    /**
     * Adds one tab and one fragment per category, in list order; an empty list adds none.
     */
    private void initTabs(List<TemplateCategory> templateCategoryList){
        mFragmentList = new ArrayList<>();
        for (TemplateCategory templateCategory : templateCategoryList) {
            TabLayout.Tab newTab = binding().tabLayout.newTab();
            newTab.setText(templateCategory.getTitle());
            binding().tabLayout.addTab(newTab);
            speakersFragment = new TextSpeakersFragment();
            speakersFragment.setVoiceModel(getViewModel());
            Bundle bundle = new Bundle();
            // The page loads its speakers for this id.
            bundle.putString("scene_id", templateCategory.getId());
            if (voiceSpeaker != null){
                bundle.putSerializable("current_speaker", voiceSpeaker);
            }
            speakersFragment.setArguments(bundle);
            mFragmentList.add(speakersFragment);
            // Runs after each category is added, so the adapter set last holds every fragment.
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // Keeping every page alive means each fragment builds its list and makes its request once,
        // not again when swiped back into view.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // Swiping moves the tab indicator; the tab listener below does the reverse, so tab and
        // page stay in step.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
        binding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                binding().viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }



    /**
     * No messages are used here.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }

}
