/*
 * Shows text-template categories as tabs over a ViewPager, with one TextTemplateFragment per
 * category, and returns the chosen template text to the caller. Categories come from TempDataCache
 * when it holds a non-empty list, and otherwise from the view model, whose result is also stored
 * in the cache. Each fragment shares this screen's view model. When tempLateText changes, the text
 * is returned with RESULT_OK under the extra "text" and the activity finishes.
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
import com.sq.tool.record.databinding.SqActivityVoiceTextTemplateBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.record.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class VideoTextTemplateActivity extends BaseActivity<SqActivityVoiceTextTemplateBinding, TextTemplateModel> {

    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;
    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_voice_text_template;
    }

    @Override
    public void safeHandleMessage(Message msg) {

    }

    @Override
    public void initData() {
        // The handler is set before any request so the view model can post results to the LiveData
        // observed below.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                // Caching the list lets a later opening of this screen build tabs without a new
                // request.
                TempDataCache.get().setTemplateCategories(templateCategories);
                initTabs(templateCategories);
            }
        });
        binding().exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _exit();
            }
        });

        getViewModel().tempLateText.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String text) {
                Intent intent = new Intent();
                intent.putExtra("text", text);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // An empty cached list counts as missing and triggers a request.
        if (TempDataCache.get().getTemplateCategories() != null && TempDataCache.get().getTemplateCategories().size() > 0){
            initTabs(TempDataCache.get().getTemplateCategories());
        }else {
            getViewModel().requestTextTemplates();
        }

    }

    /**
     * Each category's id reaches its fragment as the "template_id" argument. Tabs and fragments
     * are added in the same order, so a tab's position is its page index.
     */
    private void initTabs(List<TemplateCategory> categoryList){
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : categoryList) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            TextTemplateFragment fragment = new TextTemplateFragment();
            Bundle args = new Bundle();
            args.putString("template_id",category.getId());
            fragment.setArguments(args);
            fragment.setHomeModel(getViewModel());
            mFragmentList.add(fragment);
            initViewPager(binding().viewPager);
        }
    }


    /**
     * Tabs and pages are linked both ways: swiping selects the tab through
     * TabLayoutOnPageChangeListener, and selecting a tab sets the current page. An offscreen limit
     * equal to the fragment count keeps every page's fragment alive.
     */
    private void initViewPager(ViewPager mViewPager){
        mViewPagerAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.setOffscreenPageLimit(mFragmentList.size());
        mViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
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
}
