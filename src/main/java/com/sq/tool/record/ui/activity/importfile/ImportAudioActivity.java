/*
 * Screen that lists audio files in four tabs, fed by two background scanners, and imports the file
 * the user picks through ImportFileModel. initData binds the model, builds tabs and pager, then
 * posts startScan. Each scanner reports SCANNED through onAudioScannerStatusChange, which queries
 * it with the current search text. onAudioScannerQueryAllResult then fills the tab labels and the
 * four fragments. Searches are debounced through searchTask. A successful import goes to
 * MainActivity. A picked external file comes back in onActivityResult and is passed to importFile
 * under an .mp3 name.
 */
package com.sq.tool.record.ui.activity.importfile;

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

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.alibaba.idst.nui.CommonUtils;
import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.base.BaseActivity;
import com.sq.tool.record.base.BaseFragment;
import com.sq.tool.record.base.adapter.FragmentAdapter;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.ActivityImportAudioOtherBinding;
import com.sq.tool.record.network.req.datareport.DataReportReq;
import com.sq.tool.record.tool.EditTextUtil;
import com.sq.tool.record.tool.FileUtils;
import com.sq.tool.record.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.tool.scan.bean.ScanFile;
import com.sq.tool.record.tool.scan.callback.AudioScannerCallback;
import com.sq.tool.record.tool.scan.filescan.DbAudioScanner;
import com.sq.tool.record.tool.scan.filescan.FullAudioScanner;
import com.sq.tool.record.tool.scan.util.CollectionUtils;
import com.sq.tool.record.ui.WindowUtil;
import com.sq.tool.record.ui.activity.main.MainActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImportAudioActivity extends BaseActivity<ActivityImportAudioOtherBinding, ImportFileModel> implements
        TabLayout.OnTabSelectedListener, AudioScannerCallback, ImportAudioCommands, TextWatcher {

    /**
     * Request code that onActivityResult matches against the result from FileManagerActivity.
     */
    public static final int REQUEST_FILE_SYSTEM = 0x0001;

    private ArrayList<BaseFragment> mFragmentList;

    /**
     * mTabTexts and mLines are parallel lists indexed by tab position 0 to 3, filled in the order
     * the tabs are added.
     */
    private List<TextView> mTabTexts;
    private List<View> mLines;
    private TextView mTabTvWeChat;
    private TabLayout.Tab mTabWeChat;

    private TextView mTabTvQQ;
    private TabLayout.Tab mTabQQ;

    private TextView mTabTvRecorder;
    private TabLayout.Tab mTabRecorder;

    private TextView mTabTvOther;
    private TabLayout.Tab mTabOther;

    /**
     * Read from the launching intent (default false) and passed unchanged to MainActivity on
     * success.
     */
    boolean home_or_file_import = false;

    /**
     * Page constants for notifyCurFragmentChange. FRAGMENT_1 to FRAGMENT_4 stand for tab positions
     * 0 to 3, and NULL means no page has been picked.
     */
    @IntDef(
            value = {
                    MainFragment.NULL,
                    MainFragment.FRAGMENT_1,
                    MainFragment.FRAGMENT_2,
                    MainFragment.FRAGMENT_3,
                    MainFragment.FRAGMENT_4
            })
    public @interface MainFragment {
        int NULL = 0;
        int FRAGMENT_1 = 1;
        int FRAGMENT_2 = 2;
        int FRAGMENT_3 = 3;
        int FRAGMENT_4 = 4;
    }

    private ImportFileListFragment mWeChatFragment;

    private ImportFileListFragment mQQFragment;

    private ImportFileListFragment mRecordFragment;

    private ImportFileListFragment mOtherFragment;

    /**
     * Set on each tab selection and reset to NULL in onDestroy.
     */
    private int mDirectPage = MainFragment.NULL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        WindowUtil.setWindowKeepScreenOn(getWindow());
        // If the asset copy fails the activity is closed right after being created.
        boolean b = CommonUtils.copyAssetsData(this);
        super.onCreate(savedInstanceState);
        if (!b) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_import_audio_other;
    }

    @Override
    public void initData() {
        // bindData must run first so the fragments created in initTabLayout share a model that
        // already has its commands and handler. Scanning is posted so it starts after this setup
        // finishes.
        bindData();
        home_or_file_import = getIntent().getBooleanExtra("home_or_file_import",false);
        initTabLayout();
        initViewPager();
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                startScan();
            }
        });
    }

    private void bindData() {
        getViewModel().setCommands(this);
        getViewModel().setSafeHandler(getHandler());
        binding().setModel(getViewModel());
        binding().searchEdit.addTextChangedListener(this);

        // The model signals outcomes through these observers. On success it leaves for
        // MainActivity; on failure it only hides the progress dialog and shows a toast, so the
        // user stays on this screen.
        getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
            @Override
            public void onChanged(FileItem fileItem) {
                toMain(fileItem);
            }
        });
        getViewModel().importFailed.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer status) {
                hideProgress();
                Toast.makeText(ImportAudioActivity.this, "导入失败", Toast.LENGTH_SHORT).show();
            }
        });

        binding().searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A blank (after trim) search does nothing. Returning false in every case lets the
                // editor's default action handling still run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(binding().searchEdit.getText().toString().trim())) {
                        return false;
                    }
                    binding().searchEdit.clearFocus();
                    EditTextUtil.hideSoftKeyboard(binding().searchEdit);
                    getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Removing a pending searchTask before reposting it makes repeated
                            // triggers within 600 ms collapse into a single query.
                            getHandler().removeCallbacks(searchTask);
                            getHandler().postDelayed(searchTask, 600);
                        }
                    });
                }
                return false;
            }
        });
    }

    private void toMain(FileItem item){

        new DataReportReq();
        Intent intent = new Intent(ImportAudioActivity.this, MainActivity.class);
        // CLEAR_TOP brings back an existing MainActivity instance instead of stacking a new one.
        // The extras tell it the import succeeded and carry the resulting FileItem.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("action","import_success");
        intent.putExtra("home_or_file_import",home_or_file_import);
        intent.putExtra("file_item", item);
        startActivity(intent);
        hideProgress();
        finish();
    }

    private void initTabLayout() {
        // Fragments are added in tab order, so the pager's page index equals the tab position used
        // in onTabSelected.
        mFragmentList = new ArrayList<>(4);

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
        mTabWeChat = binding().tabLayout.newTab();
        View weChatView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvWeChat = weChatView.findViewById(R.id.tab_text_view);
        View weChatLine = weChatView.findViewById(R.id.select_indicator);
        ImageView weChatIv = weChatView.findViewById(R.id.tab_image_view);
        mTabTvWeChat.setText("微信");
        weChatIv.setImageResource(R.mipmap.import_wx);
        mTabWeChat.setCustomView(weChatView);
        binding().tabLayout.addTab(mTabWeChat);
        // The tab-selected listener is only registered at the end of this method. The first tab's
        // selected colour and indicator therefore have to be set here by hand.
        mTabTvWeChat.setTextColor(ContextCompat.getColor(this, R.color.file_txt_selected));
        weChatLine.setVisibility(View.VISIBLE);
        mTabTexts.add(mTabTvWeChat);
        mLines.add(weChatLine);

        mTabQQ = binding().tabLayout.newTab();
        View qqView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvQQ = qqView.findViewById(R.id.tab_text_view);
        View qqLine = qqView.findViewById(R.id.select_indicator);
        ImageView qqIv = qqView.findViewById(R.id.tab_image_view);
        mTabTvQQ.setText("QQ");
        qqIv.setImageResource(R.mipmap.import_qq);
        mTabQQ.setCustomView(qqView);
        binding().tabLayout.addTab(mTabQQ);
        mTabTexts.add(mTabTvQQ);
        mLines.add(qqLine);

        mTabRecorder = binding().tabLayout.newTab();
        View recordView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvRecorder = recordView.findViewById(R.id.tab_text_view);
        View recordLine = recordView.findViewById(R.id.select_indicator);
        ImageView recordIv = recordView.findViewById(R.id.tab_image_view);
        mTabTvRecorder.setText("系统录音");
        recordIv.setImageResource(R.mipmap.import_ly);
        mTabRecorder.setCustomView(recordView);
        binding().tabLayout.addTab(mTabRecorder);
        mTabTexts.add(mTabTvRecorder);
        mLines.add(recordLine);

        mTabOther = binding().tabLayout.newTab();
        View otherView = View.inflate(this, R.layout.tab_import_audio, null);
        mTabTvOther = otherView.findViewById(R.id.tab_text_view);
        View otherLine = otherView.findViewById(R.id.select_indicator);
        ImageView otherIv = otherView.findViewById(R.id.tab_image_view);
        mTabTvOther.setText("其它");
        otherIv.setImageResource(R.mipmap.import_wj);
        mTabOther.setCustomView(otherView);
        binding().tabLayout.addTab(mTabOther);
        mTabTexts.add(mTabTvOther);
        mLines.add(otherLine);

        // Registered after all tabs are added, so adding them does not call onTabSelected.
        binding().tabLayout.addOnTabSelectedListener(this);
    }

    DbAudioScanner mDbScanner;

    FullAudioScanner mFullAudioScanner;

    private void startScan() {
        // Both scanners run at once. queryListByType later prefers the full scanner once it has
        // finished and falls back to the database scanner before that.
        mDbScanner = new DbAudioScanner(this, this);
        mDbScanner.scanAsync();
        mFullAudioScanner = new FullAudioScanner(this);
        mFullAudioScanner.scanAsync();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        // Tab position 0 to 3 maps to FRAGMENT_1 to FRAGMENT_4 (position + 1). Every fragment is
        // told the new page.
        if (index == 0) {
            mDirectPage = MainFragment.FRAGMENT_1;
            notifyCurFragmentChange(MainFragment.FRAGMENT_1);
        } else if (index == 1) {
            mDirectPage = MainFragment.FRAGMENT_2;
            notifyCurFragmentChange(MainFragment.FRAGMENT_2);
        }  else if (index == 2) {
            mDirectPage = MainFragment.FRAGMENT_3;
            notifyCurFragmentChange(MainFragment.FRAGMENT_3);
        } else if (index == 3) {
            mDirectPage = MainFragment.FRAGMENT_4;
            notifyCurFragmentChange(MainFragment.FRAGMENT_4);
        }
        // The size checks keep a position outside the parallel lists from indexing them.
        if (mTabTexts != null && mTabTexts.size() > index) {
            mTabTexts.get(index).setTextColor(getResources().getColor(R.color.file_txt_selected));
        }
        if (mLines != null && mLines.size() > index) {
            mLines.get(index).setVisibility(View.VISIBLE);
        }
        // A swipe reaches here as well, because the pager's TabLayoutOnPageChangeListener selects
        // the matching tab.
        binding().viewPager.setCurrentItem(index);
    }


    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int index = tab.getPosition();
        if (mTabTexts != null && mTabTexts.size() > index) {
            mTabTexts.get(index).setTextColor(getResources().getColor(R.color.black));
        }
        if (mLines != null && mLines.size() > index) {
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does not
            // shift when the selection changes.
            mLines.get(index).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    private void initViewPager() {
        FragmentAdapter myAdapter = new FragmentAdapter(getSupportFragmentManager(), mFragmentList);
        // A limit equal to the fragment count keeps all four pages alive, so scan results can
        // update every fragment, not just the visible one.
        binding().viewPager.setOffscreenPageLimit(mFragmentList.size());
        binding().viewPager.setAdapter(myAdapter);
        binding().viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding().tabLayout));
    }


    private void queryListByType(String type) {
        // Relies on startScan having created both scanners. Results arrive through
        // onAudioScannerQueryAllResult.
        if (mFullAudioScanner.getScanStatus() == EnScanStatus.SCANNED) {
            mFullAudioScanner.queryListByType(type);
        } else {
            mDbScanner.queryListByType(type);
        }
    }

    @Override
    public void onAudioScannerQueryFail(String scanName, String type, String errorMsg) {

    }

    @Override
    public void onAudioScannerStatusChange(String tag, EnScanStatus scanStatus) {
        // A scanner that finishes is queried with whatever the user has typed so far, so results
        // match the search box. An empty box gives "" here, while editCompleted passes null.
        String searchKey = binding().searchEdit.getText().toString().trim();
        switch (tag) {
            case "DB_SCAN":
                if (scanStatus == EnScanStatus.SCANNED) {
                    mDbScanner.queryListByType(searchKey);
                }
                break;
            case "FULL_SCAN":
                if (scanStatus == EnScanStatus.SCANNED) {
                    mFullAudioScanner.queryListByType(searchKey);
                }
                break;

        }
    }

    @Override
    public void onAudioScannerQueryAllResult(String tag, String searchKey, List<ScanFile> weChatList,
                                             List<ScanFile> qqList, List<ScanFile> recordList,
                                             List<ScanFile> otherList) {
        // Labels and lists are updated through the activity's handler rather than on the thread
        // that delivered the result. Whichever scanner reports last decides what is shown.
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                mTabTvWeChat.setText(String.format(getString(R.string.we_chat_count), getTextNum(CollectionUtils.getSize(weChatList), false)));
                mWeChatFragment.updateList(weChatList, searchKey);
                mTabTvQQ.setText(String.format(getString(R.string.qq_count), getTextNum(CollectionUtils.getSize(qqList), false)));
                mQQFragment.updateList(qqList, searchKey);
                mTabTvRecorder.setText(String.format(getString(R.string.phone_count), getTextNum(CollectionUtils.getSize(recordList), false)));
                mRecordFragment.updateList(recordList, searchKey);
                mTabTvOther.setText(String.format(getString(R.string.other_file_count), getTextNum(CollectionUtils.getSize(otherList), true)));
                mOtherFragment.updateList(otherList, searchKey);
            }
        });

    }
    /**
     * Caps the count shown on a tab label. For example, 150 files show as "99+" on the first three
     * tabs and as "150" on the other tab, whose limit is 999, so 1200 there shows as "999+".
     */
    private String getTextNum(int num,boolean isOther) {
        int max = 99;
        if (isOther){
            max = 999;
        }
        if (num > max) {
            return max + "+";
        } else {
            return "" + num;
        }
    }

    @Override
    public void startImport() {
        showProgressDialog("正在导入");
    }

    @Override
    public void toFileSystem() {
        Intent intent = new Intent(ImportAudioActivity.this, FileManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, REQUEST_FILE_SYSTEM);
    }

    @Override
    public void safeHandleMessage(@NonNull Message msg) {
    }

    @Override
    public void exit() {
        _exit();
    }

    @Override
    public void clearSearch() {
        // After the text is cleared, the debounced searchTask runs with an empty box, which
        // editCompleted turns into a null query.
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
        // The text is not trimmed here, so only a truly empty box becomes null. A box holding
        // spaces is queried as typed.
        String num = binding().searchEdit.getText().toString();
        if (TextUtils.isEmpty(num)) {
            queryListByType(null);
        } else {
            queryListByType(num);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The clear icon shows only when the trimmed text is non-empty. It stays INVISIBLE for
        // blank input.
        if (TextUtils.isEmpty(editable.toString().trim())) {
            binding().imgClearEdit.setVisibility(View.INVISIBLE);
        } else {
            binding().imgClearEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FILE_SYSTEM) {
                // The picked path keeps its folder, and the copy's name swaps the last extension
                // for .mp3. For example, "/x/talk.m4a" gives "talk.mp3". That name is resolved to
                // a target path, and importFile receives source path, target path and name.
                String filePath = data.getStringExtra("file_path");
                File file = new File(filePath);
                String fileName = file.getName();
                String am = file.getName().substring(0, file.getName().lastIndexOf(".")) + ".mp3";
                String importAudioPath = FileUtils.getImportFilePath(getActivity(), am);
                getViewModel().importFile(filePath,importAudioPath,am);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Each existing fragment is told that the activity paused.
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

        // Clearing the list drops the activity's references to the fragments after destruction.
        mDirectPage = MainFragment.NULL;
        mFragmentList.clear();
    }

    /**
     * Sends the same page constant to all four fragments rather than only to the selected one.
     */
    private void notifyCurFragmentChange(@MainFragment int index) {
        if (mWeChatFragment != null) {
            mWeChatFragment.notifyCurFragmentChange(index);
        }
        if (mQQFragment != null) {
            mQQFragment.notifyCurFragmentChange(index);
        }
        if (mRecordFragment != null) {
            mRecordFragment.notifyCurFragmentChange(index);
        }
        if (mOtherFragment != null) {
            mOtherFragment.notifyCurFragmentChange(index);
        }
    }
}
