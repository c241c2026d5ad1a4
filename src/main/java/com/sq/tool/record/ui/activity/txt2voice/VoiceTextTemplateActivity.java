/*
 * Shows text templates grouped into category tabs, each tab a TextTemplateFragment, and returns
 * the text the user picks to the caller. Categories come from TempDataCache when it holds a
 * non-empty list. Otherwise they come from the view model's request, whose result is cached and
 * then turned into tabs. The activity only observes LiveData; the view model posts its updates
 * through the handler set at the start of initData.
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
import com.sq.tool.record.databinding.ActivityVoiceTextTemplateBinding;
import com.sq.tool.record.network.req.data.TemplateCategory;

import java.util.ArrayList;
import java.util.List;

public class VoiceTextTemplateActivity extends BaseActivity<ActivityVoiceTextTemplateBinding, TextTemplateModel> {

    private List<BaseFragment> mFragmentList;
    FragmentAdapter mViewPagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_voice_text_template;
    }

    @Override
    public void initData() {
        // Set before any request is issued, since the view model posts its results through this
        // handler.
        getViewModel().setSafeHandler(getHandler());
        getViewModel().templateCategoriesData.observe(this, new Observer<List<TemplateCategory>>() {
            @Override
            public void onChanged(List<TemplateCategory> templateCategories) {
                // Caching here lets a later opening of the screen build tabs without another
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
            public void onChanged(String s) {
                // A chosen template ends the screen: the text is returned under the "text" extra
                // with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("text", s);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        // Either branch leads to initTabs: directly from the cache, or through the observer above
        // once the request succeeds.
        if (TempDataCache.get().getTemplateCategories() != null && TempDataCache.get().getTemplateCategories().size() > 0) {
            initTabs(TempDataCache.get().getTemplateCategories());
        } else {
            getViewModel().requestTextTemplates();
        }
    }

    private void initTabs(List<TemplateCategory> templateCategories) {
        mFragmentList = new ArrayList<>();
        for (TemplateCategory category : templateCategories) {
            binding().tabLayout.addTab(binding().tabLayout.newTab().setText(category.getTitle()));
            TextTemplateFragment fragment = new TextTemplateFragment();
            Bundle data = new Bundle();
            // Each fragment receives its category id under "template_id" and shares this
            // activity's view model.
            data.putString("template_id", category.getId());
            fragment.setArguments(data);
            fragment.setHomeModel(getViewModel());
            mFragmentList.add(fragment);
            initViewPager(binding().viewPager);
        }
    }

    private void initViewPager(ViewPager viewPager) {
        mViewPagerAdapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager(), mFragmentList);
        viewPager.setAdapter(mViewPagerAdapter);
        // An offscreen limit equal to the page count keeps every category page alive while
        // switching.
        viewPager.setOffscreenPageLimit(mFragmentList.size());
        // The page listener moves the tab strip on swipes and the tab listener below moves the
        // pager on taps, keeping both on the same position.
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
    public void safeHandleMessage(Message msg) {
        //界面类不处理Message、Handler操作。在ViewModel中实现。
    }
}
