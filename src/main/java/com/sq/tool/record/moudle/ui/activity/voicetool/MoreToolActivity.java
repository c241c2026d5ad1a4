/*
 * Hosts two file-list fragments, for external audio and for library audio, in a ViewPager linked
 * to a TabLayout. The boolean intent extra "isCutAudio" picks the title and is passed to both
 * fragments. Selecting a tab records the page, notifies both fragments, restyles the tab texts and
 * indicators, and moves the pager; a swipe selects the matching tab through the page-change
 * listener, which leads back to the same selection code. Pause events are forwarded to both
 * fragments.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.databinding.SqActivityAudioToolBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.record.moudle.ui.WindowUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreToolActivity extends BaseActivity<SqActivityAudioToolBinding, AudioModel> implements TabLayout.OnTabSelectedListener,AudioCommands {
    private ArrayList<BaseFragment> mFragmentList;

    @IntDef({EnMainFragment.NULL, EnMainFragment.FRAGMENT_1, EnMainFragment.FRAGMENT_2})
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
    }
    /**
     * Stays NULL until a tab is selected and is reset to NULL in onDestroy.
     */
    private int mDirectPage = EnMainFragment.NULL;

    private TabLayout.Tab mTabOutAudio, mTabLibraryAudio;
    private TextView mTabTvOutAudio, mTabTvLibraryAudio;

    private List<TextView> mTabTexts;
    private List<View> mLines;
    private OutFileListFragment outFileListFragment;
    private FileListFragment fileListFragment;
    private boolean isCutAudio;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // The assets must be copied before the activity is built; on failure the activity is
        // created and closed again.
        if(!CommonUtils.copyAssetsData(this)) {
            // super.onCreate must run even on this path, because Android throws if an activity
            // skips it before finish.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);

    }
    @Override
    public void initData() {
        // The order matters: bindData reads isCutAudio, which initTabLayout passes to the
        // fragments, and initTabLayout fills mFragmentList, which initViewPager needs.
        bindData();
        initTabLayout();
        initViewPager();
    }
    private void bindData() {
        // Defaults to false when the extra is absent.
        isCutAudio = getIntent().getBooleanExtra("isCutAudio", false);
        if (isCutAudio) {
            binding().audioToolTitle.setText("音频格式转换");
        } else {
            binding().audioToolTitle.setText("音频裁剪");
        }
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
    }
    private void initTabLayout() {
        // The list order fixes the pager positions: 0 is the external-audio fragment and 1 is the
        // library fragment, the same order as the tabs added below.
        mFragmentList = new ArrayList<>(2);
        outFileListFragment = new OutFileListFragment();
        outFileListFragment.setCutAudio(isCutAudio);
        mFragmentList.add(outFileListFragment);
        fileListFragment = new FileListFragment();
        fileListFragment.setCutAudio(isCutAudio);
        mFragmentList.add(fileListFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();

        mTabOutAudio = binding().tabLayout.newTab();
        View tab1 = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvOutAudio = (TextView) tab1.findViewById(R.id.tab_text_view);
        View line1 = tab1.findViewById(R.id.select_indicator);
        mTabTvOutAudio.setText("外部音频");
        mTabOutAudio.setCustomView(tab1);
        binding().tabLayout.addTab(mTabOutAudio);
        // TabLayout selects the first tab it is given, and this listener is only added at the end
        // of this method, so onTabSelected never fires for it; its selected look is set here by
        // hand.
        mTabTvOutAudio.setTextColor(ContextCompat.getColor(this,R.color.audio_tab_txt));
        line1.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvOutAudio);
        mLines.add(line1);

        mTabLibraryAudio = binding().tabLayout.newTab();
        View tab2 = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvLibraryAudio = (TextView) tab2.findViewById(R.id.tab_text_view);
        View line2 = tab2.findViewById(R.id.select_indicator);
        mTabTvLibraryAudio.setText("文件库音频");
        mTabLibraryAudio.setCustomView(tab2);
        binding().tabLayout.addTab(mTabLibraryAudio);
        mTabTexts.add(mTabTvLibraryAudio);
        mLines.add(line2);

        binding().tabLayout.addOnTabSelectedListener(this);
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tab positions count from 0 but page constants count from 1, so position 0 maps to
        // FRAGMENT_1 and any other position to FRAGMENT_2.
        final int position = tab.getPosition();
        if (position == 0) {
            mDirectPage = EnMainFragment.FRAGMENT_1;

            notifyCurFragmentChange(EnMainFragment.FRAGMENT_1);

        } else {
            mDirectPage = EnMainFragment.FRAGMENT_2;
            notifyCurFragmentChange(EnMainFragment.FRAGMENT_2);
        }
        // The size checks keep a position without a matching text or indicator from indexing past
        // the list.
        if (null != mTabTexts && mTabTexts.size() > position) {
            mTabTexts.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.audio_tab_txt));
        }
        if (null != mLines && mLines.size() > position) {
            mLines.get(position).setVisibility(View.VISIBLE);
        }
        // After a swipe the pager is already on this page, so this call does not change the page
        // again.
        binding().viewPager.setCurrentItem(position);


    }
    /**
     * Both fragments get the same page value, whichever of them is now visible.
     */
    private void notifyCurFragmentChange(int pos) {

        if (fileListFragment != null) {
            fileListFragment.notifyCurFragmentChange(pos);
        }
        if (outFileListFragment != null) {
            outFileListFragment.notifyCurFragmentChange(pos);
        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Undoes the styling from onTabSelected: normal weight, the unselected colour, and a
        // hidden indicator that still keeps its space.
        final int position = tab.getPosition();
        if (null != mTabTexts && mTabTexts.size() > position) {
            mTabTexts.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.audio_un_tab_txt));
        }

        if (null != mLines && mLines.size() > position) {
            mLines.get(position).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void safeHandleMessage(@NonNull Message msg) {

    }

    private void initViewPager() {
        final FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the page count (2) keeps both fragments alive while the user switches
        // between tabs.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(fragmentAdapter);
        // Passes swipes to the tab strip, which then calls onTabSelected.
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_audio_tool;
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (outFileListFragment != null) {
            outFileListFragment.onActivityPause();
        }
        if (fileListFragment != null) {
            fileListFragment.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDirectPage = EnMainFragment.NULL;
        // Drops the activity's references to the fragments once it is destroyed.
        mFragmentList.clear();
    }
}
