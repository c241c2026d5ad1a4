/*
 * Screen for choosing an audio file to import, with four tabs (WeChat, QQ, system recordings,
 * other), each an ImportFileListFragment sharing this screen's view model. After setup, initData
 * posts startScan, which runs a database scanner and a full scanner asynchronously. When a scanner
 * reports SCANNED, the current search keyword is queried on it, and the query results are posted
 * to the handler to update tab counts and fragment lists. Searches go through searchTask, so
 * repeated triggers within 600 ms collapse into one query. The view model reports imports through
 * importSuccess, which opens MainCenterActivity, or importFailed, which shows a toast, and the
 * file picker result is also passed to the view model for import.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.SqActivityImportAudioOtherBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.BaseFragment;
import com.sq.tool.record.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.record.moudle.tool.EditTextUtil;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;
import com.sq.tool.record.moudle.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.record.moudle.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.record.moudle.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.record.moudle.tool.scan.util.CollectionUtils;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 音频导入页面
 */

public class ImportFileActivity extends BaseActivity<SqActivityImportAudioOtherBinding, ImportFileModel> implements TabLayout.OnTabSelectedListener, AudioScannerCallback, ImportAudioCommands, TextWatcher {

    DbAudioScanner mDbScanner;
    FullAudioScanner mFullAudioScanner;
    /**
     * Read from the launching intent and passed on unchanged to MainCenterActivity after a
     * successful import.
     */
    boolean home_or_file_import = false;
    /**
     * Request code for FileManagerActivity, checked in onActivityResult.
     */
    public static final int REQUEST_FILE_SYSTEM = 1;


    private ImportFileListFragment mWeChatFragment;
    private ImportFileListFragment mQQFragment;
    private ImportFileListFragment mRecordFragment;
    private ImportFileListFragment mOtherFragment;
    private ArrayList<BaseFragment> mFragmentList;
    private TabLayout.Tab mTabWeChat;
    private TabLayout.Tab mTabQQ;
    private TabLayout.Tab mTabRecorder;
    private TabLayout.Tab mTabOther;
    /**
     * Indexed by tab position, so entries must be added in the same order as the tabs in
     * initTabLayout.
     */
    private List<TextView> mTabTexts;
    private TextView mTabTvWeChat;
    private TextView mTabTvQQ;
    private TextView mTabTvRecorder;
    private TextView mTabTvOther;
    private List<View> mLines;
    /**
     * Holds the MainFragment constant (1 to 4) of the selected tab, not the zero-based position;
     * reset to NULL in onDestroy.
     */
    private int mDirectPage = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.sq_activity_import_audio_other;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // Asset copying runs before super.onCreate; on failure the base class is still created and
        // the screen is then closed.
        if (!CommonUtils.copyAssetsData(this)) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        bindData();
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import", false);
        initTabLayout();
        initViewPager();

        // Posting defers the scan until after initData returns, so the tabs and pages exist before
        // any scanner result arrives.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
    }


    private void bindData() {
        // The commands link lets the view model call back into startImport, toFileSystem, exit and
        // clearSearch on this screen.
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);

        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                toMain(fileItem);
            }
        });

        // Closes the dialog opened by startImport before showing the failure toast.
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                hideProgress();
                Toast.makeText(ImportFileActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
            }
        });

        // Typing alone only toggles the clear icon; a query starts only from the keyboard's search
        // action with non-blank text, or from clearSearch.
        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String trim = binding().searchEdit.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim)) {
                        binding().searchEdit.clearFocus();
                        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                        getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                // Any pending search is cancelled before rescheduling, so only the
                                // last trigger within 600 ms runs editCompleted.
                                getHandler().removeCallbacks(searchTask);
                                getHandler().postDelayed(searchTask, 600);
                            }
                        });
                    }
                }
                // Returning false leaves the editor action to default handling.
                return false;
            }
        });
    }

    private void toMain(FileItem item) {
        Intent intent = new Intent(this, MainCenterActivity.class);
        // CLEAR_TOP reuses an existing MainCenterActivity in the task and removes the screens
        // above it, including this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action", "import_success");
        intent.putExtra("home_or_file_import", home_or_file_import);
        intent.putExtra("file_item", item);
        startActivity(intent);
        hideProgress();
        finish();
    }


    private void initTabLayout() {

        // FRAGMENT_4 is 4, the number of fragments added; list order must match tab order, because
        // list index, pager page and tab position are used interchangeably.
        mFragmentList = new ArrayList<>(MainFragment.FRAGMENT_4);
        mWeChatFragment = new ImportFileListFragment();
        mWeChatFragment.setModel(getViewModel());
        mFragmentList.add(mWeChatFragment);
        mQQFragment = new ImportFileListFragment();
        mQQFragment.setModel(getViewModel());
        mFragmentList.add(mQQFragment);
        mRecordFragment = new ImportFileListFragment();
        mRecordFragment.setModel(getViewModel());
        mFragmentList.add(mRecordFragment);
        mOtherFragment = new ImportFileListFragment();
        mOtherFragment.setModel(getViewModel());
        mFragmentList.add(mOtherFragment);

        mTabTexts = new ArrayList<>();
        mLines = new ArrayList<>();
        // The tab listener is registered only at the end of this method, so the first tab's
        // automatic selection never reaches onTabSelected; its selected color and indicator are
        // therefore set by hand below.
        mTabWeChat = binding().tabLayout.newTab();
        View viewTab = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvWeChat = viewTab.findViewById(R.id.tab_text_view);
        View line = viewTab.findViewById(R.id.select_indicator);
        ImageView image = viewTab.findViewById(R.id.tab_image_view);
        mTabTvWeChat.setText("微信");
        image.setImageResource(R.mipmap.import_wx);
        mTabWeChat.setCustomView(viewTab);
        binding().tabLayout.addTab(mTabWeChat);
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.file_txt_selected));
        line.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(line);

        mTabQQ = binding().tabLayout.newTab();
        View viewTab2 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvQQ = viewTab2.findViewById(R.id.tab_text_view);
        View line2 = viewTab2.findViewById(R.id.select_indicator);
        ImageView image2 = viewTab2.findViewById(R.id.tab_image_view);
        mTabTvQQ.setText("QQ");
        image2.setImageResource(R.mipmap.import_qq);
        mTabQQ.setCustomView(viewTab2);
        binding().tabLayout.addTab(mTabQQ);
        mTabTexts.add(mTabTvQQ);
        mLines.add(line2);

        mTabRecorder = binding().tabLayout.newTab();
        View viewTab3 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvRecorder = viewTab3.findViewById(R.id.tab_text_view);
        View line3 = viewTab3.findViewById(R.id.select_indicator);
        ImageView image3 = viewTab3.findViewById(R.id.tab_image_view);
        mTabTvRecorder.setText("系统录音");
        image3.setImageResource(R.mipmap.import_ly);
        mTabRecorder.setCustomView(viewTab3);
        binding().tabLayout.addTab(mTabRecorder);
        mTabTexts.add(mTabTvRecorder);
        mLines.add(line3);

        mTabOther = binding().tabLayout.newTab();
        View viewTab4 = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvOther = viewTab4.findViewById(R.id.tab_text_view);
        View line4 = viewTab4.findViewById(R.id.select_indicator);
        ImageView image4 = viewTab4.findViewById(R.id.tab_image_view);
        mTabTvOther.setText("其它");
        image4.setImageResource(R.mipmap.import_wj);
        mTabOther.setCustomView(viewTab4);
        binding().tabLayout.addTab(mTabOther);
        mTabTexts.add(mTabTvOther);
        mLines.add(line4);

        binding().tabLayout.addOnTabSelectedListener(this);
    }

    /**
     * Both scanners run together; the full scanner's results take over queries once its status is
     * SCANNED.
     */
    private void startScan() {
        mDbScanner = new DbAudioScanner(this, this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(this);
        mFullAudioScanner.scanAsync();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) { // 选中
        // Positions 0 to 3 map to FRAGMENT_1 through FRAGMENT_4; any other position skips
        // notification but still updates styling and the pager.
        int position = tab.getPosition();
        if (position == 0) {
            mDirectPage = MainFragment.FRAGMENT_1;
            notifyCurFragmentChange(MainFragment.FRAGMENT_1);
        } else if (position == 1) {
            mDirectPage = MainFragment.FRAGMENT_2;
            notifyCurFragmentChange(MainFragment.FRAGMENT_2);
        } else if (position == 2) {
            mDirectPage = MainFragment.FRAGMENT_3;
            notifyCurFragmentChange(MainFragment.FRAGMENT_3);
        } else if (position == 3) {
            mDirectPage = MainFragment.FRAGMENT_4;
            notifyCurFragmentChange(MainFragment.FRAGMENT_4);
        }
        if (mTabTexts != null && mTabTexts.size() > position) {
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.file_txt_selected));
        }
        if (mLines != null && mLines.size() > position) {
            mLines.get(position).setVisibility(View.VISIBLE);
        }

        // Tab taps drive the pager here, and the listener added in initViewPager drives the tabs
        // on swipes, keeping the two in step.
        binding().viewPager.setCurrentItem(position);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {  // 未被选中
        int position = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > position) {
            mTabTexts.get(position).setTextColor(getResources().getColor(R.color.black));
        }
        if (mLines != null && mLines.size() > position) {
            mLines.get(position).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initViewPager() {
        FragmentAdapter pageAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // The limit equals the page count, so all four list fragments stay alive while switching
        // tabs.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(pageAdapter);
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }

    /**
     * Annotation type used only as a holder for page constants; NULL means no page.
     */
    public @interface MainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;
    }

    @Override
    public void safeHandleMessage(Message message) {

    }

    /**
     * Uses the full scan once it has finished, otherwise the database scan; a null keyword comes
     * from editCompleted when the search box is empty.
     */
    private void queryListByType(String keyWord) {
        if (mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
            mFullAudioScanner.queryListByType(keyWord);
        } else {
            mDbScanner.queryListByType(keyWord);
        }
    }

    @Override
    public void onAudioScannerStatusChange(String tag, EnScanStatus status) {
        // The keyword is trimmed here, while editCompleted passes the raw text.
        String keyWord = binding().searchEdit.getText().toString().trim();
        // Only the "FULL_SCAN" and "DB_SCAN" tags reach SCANNED handling; other tags and statuses
        // are ignored.
        switch (tag) {
            case "FULL_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mFullAudioScanner.queryListByType(keyWord);
                }
                break;
            case "DB_SCAN":
                if (status == EnScanStatus.SCANNED) {
                    mDbScanner.queryListByType(keyWord);
                }
                break;
        }
    }

    @Override
    public void onAudioScannerQueryAllResult(String tag, String key, List<ScanFile> listWeChat, List<ScanFile> listQQ, List<ScanFile> listRecorder, List<ScanFile> listOther) {
        // Results are posted to the handler so that the views are updated on its thread, whichever
        // thread delivered the callback.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mTabTvWeChat.setText(String.format(getString(R.string.we_chat_count), getTextNum(CollectionUtils.getSize(listWeChat), false)));
                mWeChatFragment.updateList(listWeChat, key);
                mTabTvQQ.setText(String.format(getString(R.string.qq_count), getTextNum(CollectionUtils.getSize(listQQ), false)));
                mQQFragment.updateList(listQQ, key);
                mTabTvRecorder.setText(String.format(getString(R.string.phone_count), getTextNum(CollectionUtils.getSize(listRecorder), false)));
                mRecordFragment.updateList(listRecorder, key);
                mTabTvOther.setText(String.format(getString(R.string.other_file_count), getTextNum(CollectionUtils.getSize(listOther), true)));
                mOtherFragment.updateList(listOther, key);
            }
        });
    }

    @Override
    public void onAudioScannerQueryFail(String tag, String key, String msg) {

    }

    /**
     * Caps the count shown in a tab title: 99 for most tabs and 999 for the "other" tab, e.g. 150
     * gives "99+" normally but "150" for other, and 1200 gives "999+".
     */
    private String getTextNum(int size, boolean otherFile) {
        int N = 99;
        if (otherFile) {
            N = 999;
        }
        if (size > N) {
            return N + "+";
        } else {
            return size + "";
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void afterTextChanged(Editable s) {
        // Blank text (only spaces) hides the clear icon just as empty text does.
        if (TextUtils.isEmpty(s.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The progress dialog is closed by toMain on success or by the importFailed observer.
     */
    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    @Override
    public void toFileSystem() {
        Intent intent = new Intent(this, FileManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent,REQUEST_FILE_SYSTEM);
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void clearSearch() {
        // Clearing the text hides the clear icon through afterTextChanged, and the scheduled
        // search then runs editCompleted with empty text, i.e. an unfiltered query.
        binding().searchEdit.setText("");
        EditTextUtil.hideSoftKeyboard(binding().searchEdit);
        getHandler().removeCallbacks(searchTask);
        getHandler().postDelayed(searchTask, 600);
    }

    private Runnable searchTask = new Runnable() {
        @Override
        public void run() {
            Log.e("run", "edit runnable run");
            editCompleted();
        }
    };

    private void editCompleted() {

        String keyWord = binding().searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyWord)) {
            queryListByType(null);

        } else {
            queryListByType(keyWord);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUEST_FILE_SYSTEM) {
            String resultPath = data.getStringExtra("file_path");
            File file = new File(resultPath);
            // Keeps the picked file's base name and swaps its extension for ".mp3": "/x/rec.wav"
            // gives "rec.mp3".
            String name = file.getName().substring(0, file.getName().lastIndexOf(".")) + ".mp3";
            String path = FileUtils.getImportFilePath(getActivity(),name);
            // The picked path is the source, and the generated path and name are the import
            // destination.
            getViewModel().importFile(resultPath,path,name);
        }
    }

    @Override
    protected void onPause() {
        // Each list fragment is told about the pause separately.
        super.onPause();
        if (mWeChatFragment != null) {
            mWeChatFragment.onActivityPause();
        }
        if (mQQFragment != null) {
            mQQFragment.onActivityPause();
        }
        if (mRecordFragment != null) {
            mRecordFragment.onActivityPause();
        }
        if (mOtherFragment != null) {
            mOtherFragment.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mDirectPage = MainFragment.NULL;
        mFragmentList.clear();

    }

    //Fragment Visible
    private void notifyCurFragmentChange(int pos) {
        if (mWeChatFragment != null) {
            mWeChatFragment.notifyCurFragmentChange(pos);
        }
        if (mQQFragment != null) {
            mQQFragment.notifyCurFragmentChange(pos);
        }
        if (mRecordFragment != null) {
            mRecordFragment.notifyCurFragmentChange(pos);
        }
        if (mOtherFragment != null) {
            mOtherFragment.notifyCurFragmentChange(pos);
        }
    }
}
