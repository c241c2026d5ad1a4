/*
 * Runs an audio file picker with two tabs, external audio and library audio, each backed by a
 * file-list fragment inside a ViewPager. onCreate copies assets first and closes the screen if
 * that fails. Otherwise initData sets the title from the isCutAudio extra, builds both fragments
 * and tabs, then attaches the pager. Tab and pager stay in sync through paired listeners, and each
 * selection restyles the tabs and tells both fragments which page is current. Pause events are
 * forwarded to both fragments.
 */
package com.sq.tool.record.ui.activity.voicetool;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.base.adapter.FragmentAdapter;
import com.sq.tool.record.databinding.ActivityAudioToolBinding;
import com.sq.tool.record.ui.WindowUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class AudioToolActivity extends BaseActivity<ActivityAudioToolBinding, AudioModel> implements TabLayout.OnTabSelectedListener, AudioCommands {

    /**
     * SOURCE retention means the allowed values 0 to 2 are checked only by lint, never at runtime.
     */
    @IntDef({
            EnMainFragment.NULL,
            EnMainFragment.FRAGMENT_1,
            EnMainFragment.FRAGMENT_2,})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnMainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
    }

    private ArrayList<BaseFragment> mFragmentList;
    private TabLayout.Tab mTabWeChat;
    private TabLayout.Tab mTabQQ;
    private TextView mTabTvWeChat;
    private TextView mTabTvQQ;
    private List<TextView> mTabTexts;
    private List<View> mLines;
    private OutFileListFragment wbFragment;
    private FileListFragment wjFragment;
    @EnMainFragment
    private int mDirectPage = EnMainFragment.NULL;
    private boolean isCutAudio;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audio_tool;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // If the asset copy fails, the screen is created and closed again.
        WindowUtil.setWindowKeepScreenOn(getWindow());
        boolean resultCode = CommonUtils.copyAssetsData(this);
        if (!resultCode) {
            // super.onCreate is still called before finishing because Android requires every
            // Activity to call it.
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        bindData();

        initTabLayout();
        initViewPager();

    }

    private void bindData() {
        // A missing extra counts as false; the same flag is passed to both fragments and picks the
        // title.
        isCutAudio = getIntent().getBooleanExtra("isCutAudio",false);
        if(isCutAudio){
            binding().audioToolTitle.setText("音频格式转换");
        }else {
            binding().audioToolTitle.setText("音频裁剪");
        }
        // Registering this activity lets the model's exit operation reach exit().
        getViewModel().setCommands(this);
        binding().setModel(getViewModel());
    }

    private void initTabLayout() {
        // Fragment order must match tab order: index 0 is the external-audio list and index 1 the
        // library list, because onTabSelected maps positions to pages by index.
        mFragmentList = new ArrayList<>(2);

        wbFragment = new OutFileListFragment();
        wbFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wbFragment);

        wjFragment = new FileListFragment();
        wjFragment.setCutAudio(isCutAudio);
        mFragmentList.add(wjFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();

        // 外部音频
        mTabWeChat = binding().tabLayout.newTab();
        View weChatTabView = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvWeChat = (TextView) weChatTabView.findViewById(R.id.tab_text_view);
        View mTabLineWeChat = weChatTabView.findViewById(R.id.select_indicator);
        mTabTvWeChat.setText("外部音频");
        mTabWeChat.setCustomView(weChatTabView);
        binding().tabLayout.addTab(mTabWeChat);
        // TabLayout selects the first added tab on its own before the listener is registered, so
        // the selected look is applied here by hand.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.audio_tab_txt));
        mTabLineWeChat.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(mTabLineWeChat);

        // 文件库音频
        mTabQQ = binding().tabLayout.newTab();
        View qqTabView = View.inflate(this, R.layout.tab_audio_mark, null);
        mTabTvQQ = (TextView) qqTabView.findViewById(R.id.tab_text_view);
        View mTabLineQQ = qqTabView.findViewById(R.id.select_indicator);
        mTabTvQQ.setText("文件库音频");
        mTabQQ.setCustomView(qqTabView);
        binding().tabLayout.addTab(mTabQQ);
        mTabTexts.add(mTabTvQQ);
        mLines.add(mTabLineQQ);

        binding().tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        // Any position other than 0 maps to FRAGMENT_2; for example, selecting position 1 sends
        // FRAGMENT_2 to both fragments.
        if (position == 0) {
            mDirectPage = EnMainFragment.FRAGMENT_1;
            notifyCurFragmentChange(EnMainFragment.FRAGMENT_1);
        } else {
            mDirectPage = EnMainFragment.FRAGMENT_2;
            notifyCurFragmentChange(EnMainFragment.FRAGMENT_2);
        }
        // The size checks skip styling for a position without a stored view instead of throwing.
        if (mTabTexts != null && mTabTexts.size() > position) {
            mTabTexts.get(position).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.audio_tab_txt));
        }
        if (mLines != null && mLines.size() > position) {
            mLines.get(position).setVisibility(View.VISIBLE);
        }
        // When this selection came from a swipe the pager is already on this page, so the call
        // changes nothing and the listeners do not loop.
        binding().viewPager.setCurrentItem(position);
    }


    /**
     * Both fragments get the same value whichever tab was chosen.
     */
    private void notifyCurFragmentChange(@EnMainFragment int curChild) {
        if (wjFragment != null) {
            wjFragment.notifyCurFragmentChange(curChild);
        }

        if (wbFragment != null) {
            wbFragment.notifyCurFragmentChange(curChild);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Reverses onTabSelected's styling: normal weight, unselected color, hidden indicator.
        int i = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > i) {
            mTabTexts.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mTabTexts.get(i).setTextColor(getResources().getColor(R.color.audio_un_tab_txt));
        }
        if (mLines != null && mLines.size() > i) {
            mLines.get(i).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initViewPager() {
        FragmentAdapter adapter = new FragmentAdapter<BaseFragment>(getSupportFragmentManager(), mFragmentList);

        // A limit of 2 keeps both fragment pages created while the user switches tabs.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(adapter);
        // Swipes select the matching tab, which in turn calls onTabSelected for styling and
        // fragment notification.
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }



    @Override
    public void exit() {
        _exit();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The null checks cover onPause arriving before initData has created the fragments.
        if (wbFragment != null) {
            wbFragment.onActivityPause();
        }
        if (wjFragment != null) {
            wjFragment.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDirectPage = EnMainFragment.NULL;
        // mFragmentList is made in initData, which super.onCreate runs.
        mFragmentList.clear();
    }

    /**
     * Handler messages are ignored on this screen.
     */
    @Override
    public void safeHandleMessage(Message msg) {

    }





}
