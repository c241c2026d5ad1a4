/*
 * Runs the app's main screen: four fragments sit in a pager, and bottom-navigation commands switch
 * between them. Files shared in from other apps are checked against an import limit, renamed to
 * .mp3 and imported through the view model, whose LiveData results refresh the home and file
 * lists. On start it saves login-token data from the view model and asks for a coupon; a flagged
 * reply opens a full-screen dialog with a second-by-second countdown. A local broadcast starts
 * one-key login, and back must be pressed twice within two seconds to close the screen.
 */
package com.sq.tool.record.moudle.ui.activity.main;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.mobads.action.BaiduAction;
import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.databinding.SqActivityMainBinding;
import com.sq.tool.record.moudle.base.BaseActivity;
import com.sq.tool.record.moudle.base.adapter.FragmentAdapter;
import com.sq.tool.record.moudle.tool.BroadcastMessageMgr;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ShareFileUtil;
import com.sq.tool.record.moudle.ui.WindowUtil;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.fragment.file.FileFragment;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;
import com.sq.tool.record.moudle.ui.fragment.mine.MineFragment;
import com.sq.tool.record.moudle.ui.fragment.tool.ToolFragment;
import com.sq.tool.record.moudle.ui.toast.ToastUtils;
import com.sq.tool.record.moudle.ui.util.ActivityUtil;
import com.sq.tool.record.moudle.ui.util.DialogUtil;
import com.sq.tool.record.moudle.ui.util.UploadLimitConfig;
import com.sq.tool.record.network.req.activevip.GetCouponsOkReq;
import com.sq.tool.record.network.req.activevip.GetCouponsReq;
import com.sq.tool.record.network.req.alilogin.callback.OneKeyUICallback;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.network.req.data.AliToken;
import com.sq.tool.record.network.req.data.CouponsResult;
import com.sq.tool.record.network.req.smslogin.DefaultResultBean;
import com.sq.tool.record.network.tool.ListUtils;
import com.sq.tool.record.permission.PermissionMgr;

import java.io.File;
import java.util.ArrayList;

import permissions.dispatcher.PermissionUtils;

/**
 * Passed to the view model as its MainActivityCommands, so the navigation buttons reach
 * changeHome, changeFile, changeTool and changeMine here. It also receives the results of the
 * one-key login and the two coupon requests.
 */
public class MainCenterActivity extends BaseActivity<SqActivityMainBinding, MainActivityViewModel>
    implements MainActivityCommands, OneKeyUICallback, GetCouponsReq.GetCouponsCallback,
    GetCouponsOkReq.GetCouponsOkCallback {
  private FragmentAdapter<Fragment> mViewPagerAdapter;
  private HomeFragment homeFragment;
  private MineFragment mineFragment;
  private ToolFragment toolFragment;
  private FileFragment fileFragment;
  /**
   * Holds home, file, tool and mine in that order, so a fragment's list position is its pager
   * index, 0 to 3.
   */
  private ArrayList<Fragment> fragments;

  /**
   * Created in initData, so gotoLoginActivity does nothing if a broadcast arrives before then.
   */
  private LoginModel loginModel = null;
  private Intent mReceiveIntent = null;
  /**
   * SystemClock.elapsedRealtime of the back press that showed the exit toast; it starts at 0.
   */
  private long mExitTime;
  /**
   * Holds an EnMainFragment value (1 to 4), not a pager index; onDestroy resets it to 0.
   */
  private int mDirectPage = 0;

  /**
   * The two coupon requests are built lazily on first use and then reused.
   */
  private GetCouponsReq getCouponsReq;
  private GetCouponsOkReq getCouponsOkReq;

  public static void start(Context activity) {
    activity.startActivity(new Intent(activity, MainCenterActivity.class));
  }


  @Override
  public void initData() {
    WindowUtil.setWindowKeepScreenOn(getWindow());

    mReceiveIntent = getIntent();

    loginModel = new LoginModel(this);

    // The commands interface and the handler are given to the view model before the binding
    // receives it.
    getViewModel().setMainChangeInterface(this);
    getViewModel().setSafeHandler(getHandler());

    binding().setModel(getViewModel());

    // The launch intent may carry a shared file, which starts an import straight away.
    receiveShareIntent(mReceiveIntent);

    getViewModel().aliToken.observe(this, new Observer<AliToken>() {
      @Override
      public void onChanged(AliToken data) {
        setTokenConfig(data);
      }
    });
    getViewModel().importSuccess.observe(this, new Observer<FileItem>() {
      @Override
      public void onChanged(FileItem fileItem) {
        hideProgress();
        // A null item still hides the progress dialog but leaves the lists as they are.
        if (fileItem != null) refreshList();
      }
    });
    getViewModel().importFailed.observe(this, new Observer<Integer>() {
      @Override
      public void onChanged(Integer errorCode) {
        hideProgress();
        ToastUtils.showSingleToast(getActivity(), "导入失败");
      }
    });
    // Requests the login token; the result returns through the aliToken observer above.
    getViewModel().tokenConfig(getActivity());
    binding().tvNav1.setSelected(true);
    binding().imgNav1.setSelected(true);
    binding().mPager.setCurrentItem(0);
    // The fragment list must be filled before setFragment, which builds the adapter from it.
    initFragmentList();
    setFragment();
    if (getCouponsReq == null) {
      getCouponsReq = new GetCouponsReq();
    }
    // The reply arrives in onCouponsReqComplete or onCouponsReqFail.
    getCouponsReq.postRequest("1", this);

    // Paired with the unregister call in onDestroy.
    LocalBroadcastManager.getInstance(this)
        .registerReceiver(refreshReceiver, new IntentFilter("UPDATE_INTENT_FASTLOGIN"));
  }

  private void setTokenConfig(AliToken data) {
    Profile.get(getActivity()).putAliToken(data.getId());
    Profile.get(getActivity()).putBaseTime(data.getRequest_time());
    Profile.get(getActivity()).putTokenDuration(data.getEffective_time());
    // Stores the reported request time minus the local clock; for example, 1,000,500 minus
    // 1,000,000 gives 500.
    long adjuster = (data.getRequest_time()) - System.currentTimeMillis();
    Profile.get(getActivity()).putTimeAdjuster(adjuster);
  }

  private void refreshList() {
    // A fragment is refreshed only if it has been created.
    if (null != homeFragment) {
      homeFragment.refreshList();
    }
    if (null != fileFragment) {
      fileFragment.refreshList();
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // A shared file is handled before the action extra, so one intent can both import a file and
    // open a detail page.
    receiveShareIntent(intent);
    String action = intent.getStringExtra("action");
    if (TextUtils.isEmpty(action))
      return;

    // Both actions open the detail page with auto transcription and pass home_or_file_import on.
    // The text-to-voice branch below does the same but leaves that flag out.
    if (action.equals("cut_success") || action.equals("import_success")) {
      FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
      boolean homeOrFileImport = intent.getBooleanExtra("home_or_file_import", false);
      if (fileItem != null) {
        refreshList();
        Intent detailIntent = new Intent(getActivity(), FileDetailActivity.class);
        detailIntent.putExtra("file_item", fileItem);
        detailIntent.putExtra("auto_file_transcriber", true);
        detailIntent.putExtra("home_or_file_import", homeOrFileImport);
        // CLEAR_TOP, so an existing FileDetailActivity above it in the task is reused, not
        // stacked.
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(detailIntent);
      }
    } else if (action.equals("txt_to_voice_success")) {
      FileItem fileItem = (FileItem) intent.getSerializableExtra("file_item");
      if (fileItem != null) {
        refreshList();
        Intent detailIntent = new Intent(getActivity(), FileDetailActivity.class);
        detailIntent.putExtra("file_item", fileItem);
        detailIntent.putExtra("auto_file_transcriber", true);
        detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(detailIntent);
      }
    }
  }

  private void receiveShareIntent(Intent receiveIntent) {
    final String action = receiveIntent.getAction();
    final String type = receiveIntent.getType();
    // Only VIEW or SEND intents that also carry a MIME type count as shares.
    if (type != null && (Intent.ACTION_VIEW.equals(action)
        || Intent.ACTION_SEND.equals(action))) {
      Uri uri = receiveIntent.getData();
      if (null == uri) {
        // If the intent has no data URI, the stream extra is used, the usual place for a file sent
        // with SEND.
        uri = receiveIntent.getParcelableExtra(Intent.EXTRA_STREAM);
      }
      String filePath = ShareFileUtil.getFileFromUri(getActivity(), uri);
      ChatImport(filePath);
    }
  }

  private void ChatImport(String filePath) {
    // Files over the import limit only get a tips dialog; nothing is imported.
    if (!UploadLimitConfig.isImportLimitCheckPass(filePath)) {
      DialogUtil.showTipsDialog(this, getString(R.string.ada_import_limit_tips), "确定");
      return;
    }
    File sourceFile = new File(filePath);
    // The new name keeps everything before the last dot and appends .mp3, so "talk.m4a" becomes
    // "talk.mp3"; a name with no dot keeps the whole name before .mp3.
    String sourceName = sourceFile.getName();
    int dotIndex = sourceName.lastIndexOf(".");
    String newFileName = (dotIndex < 0 ? sourceName : sourceName.substring(0, dotIndex)) + ".mp3";
    // The import copy goes to the app's import folder under the new .mp3 name.
    String destPath = FileUtils.getImportFilePath(getActivity(), newFileName);
    getViewModel().importFile(filePath, destPath, newFileName);
  }

  //adapter切换fragment时 通知当前fragment有变化
  private void notifyCurFragmentChange(int pageSelected) {
    // pageSelected is an EnMainFragment value from 1 to 4, one more than the pager index used in
    // setCurrentItem.
    if (null != homeFragment) {
      homeFragment.notifyCurFragmentChange(pageSelected);
    }
    if (null != fileFragment) {
      fileFragment.notifyCurFragmentChange(pageSelected);
    }
  }

  private void setFragment() {
    mViewPagerAdapter = new FragmentAdapter<>(getSupportFragmentManager(), fragments);
    binding().mPager.setOffscreenPageLimit(4); // 缓存页
    // This call comes last, so the offscreen limit equals the list size; with four fragments,
    // every page stays loaded.
    binding().mPager.setOffscreenPageLimit(fragments.size());
    binding().mPager.setAdapter(mViewPagerAdapter);
    binding().mPager.setScanScroll(false);
  }

  private void initFragmentList() {
    homeFragment = HomeFragment.newInstance();
    fileFragment = FileFragment.newInstance();
    toolFragment = ToolFragment.newInstance();
    mineFragment = MineFragment.newInstance();

    if (fragments == null) {
      fragments = new ArrayList<>();
    }

    // Fragments are added only to an empty list, so the pager never shows duplicate pages.
    if (ListUtils.isEmpty(fragments)) {
      fragments.add(homeFragment);
      fragments.add(fileFragment);
      fragments.add(toolFragment);
      fragments.add(mineFragment);
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.sq_activity_main;
  }

  @Override
  public void changeHome() {
    // Only the home tab sends this app message; it goes out before the page switch.
    BroadcastMessageMgr.getMgr(getActivity()).sendAppMessage("UPDATE_BANNER_DATA");

    // Text and icon selection must match, so each change method sets all eight views and marks
    // only its own tab.
    binding().tvNav1.setSelected(true);
    binding().tvNav2.setSelected(false);
    binding().tvNav3.setSelected(false);
    binding().tvNav4.setSelected(false);

    binding().imgNav1.setSelected(true);
    binding().imgNav2.setSelected(false);
    binding().imgNav3.setSelected(false);
    binding().imgNav4.setSelected(false);

    mDirectPage = EnMainFragment.FRAGMENT_1;
    notifyCurFragmentChange(EnMainFragment.FRAGMENT_1);

    // Passing false switches the page without the scroll animation.
    binding().mPager.setCurrentItem(0, false);

  }

  @Override
  public void changeFile() {
    binding().tvNav1.setSelected(false);
    binding().tvNav2.setSelected(true);
    binding().tvNav3.setSelected(false);
    binding().tvNav4.setSelected(false);

    binding().imgNav1.setSelected(false);
    binding().imgNav2.setSelected(true);
    binding().imgNav3.setSelected(false);
    binding().imgNav4.setSelected(false);

    mDirectPage = EnMainFragment.FRAGMENT_2;
    notifyCurFragmentChange(EnMainFragment.FRAGMENT_2);

    // Pager index 1 is the file fragment, by the order in initFragmentList.
    binding().mPager.setCurrentItem(1, false);

  }

  @Override
  public void changeTool() {
    binding().tvNav1.setSelected(false);
    binding().tvNav2.setSelected(false);
    binding().tvNav3.setSelected(true);
    binding().tvNav4.setSelected(false);

    binding().imgNav1.setSelected(false);
    binding().imgNav2.setSelected(false);
    binding().imgNav3.setSelected(true);
    binding().imgNav4.setSelected(false);

    mDirectPage = EnMainFragment.FRAGMENT_3;
    notifyCurFragmentChange(EnMainFragment.FRAGMENT_3);

    // Pager index 2 is the tool fragment.
    binding().mPager.setCurrentItem(2, false);
  }

  @Override
  public void changeMine() {
    binding().tvNav1.setSelected(false);
    binding().tvNav2.setSelected(false);
    binding().tvNav3.setSelected(false);
    binding().tvNav4.setSelected(true);

    binding().imgNav1.setSelected(false);
    binding().imgNav2.setSelected(false);
    binding().imgNav3.setSelected(false);
    binding().imgNav4.setSelected(true);

    mDirectPage = EnMainFragment.FRAGMENT_4;
    notifyCurFragmentChange(EnMainFragment.FRAGMENT_4);

    // Pager index 3 is the mine fragment.
    binding().mPager.setCurrentItem(3, false);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Every permission result goes to BaiduAction; only the import-file request is handled here.
    BaiduAction.onRequestPermissionsResult(requestCode, permissions, grantResults);
    if (requestCode == PermissionMgr.REQUEST_PERMISSION_IMPORT_FILE) {
      handlePermissions(grantResults);
    }
  }

  private void handlePermissions(int[] grantResults) {
    if (PermissionUtils.verifyPermissions(grantResults)) {
      // The responder is a static on PermissionMgr and is given the code 1 whether permission was
      // granted or denied.
      if (PermissionMgr.responder != null) {
        PermissionMgr.responder.permissionGranted(1);
      }
    } else {
      if (PermissionMgr.responder != null) {
        PermissionMgr.responder.permissionDeny(1);
      }
    }
    // Cleared after use, so one result reaches the responder at most once.
    PermissionMgr.responder = null;
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Stopping the countdown keeps onFinish from dismissing the dialog after the screen is gone.
    if (timer != null)
      timer.cancel();
    mDirectPage = 0;
    fragments.clear();
    LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
  }

  @Override
  public void onCancelLogin() {
    ToastUtils.showSingleToast(this, R.string.user_cancel_one_key_login);
  }

  @Override
  public void onCouponsReqComplete(CouponsResult data) {
    // The dialog opens only when the activity is still running and the reply's flag is "2".
    if (ActivityUtil.isActivityRunning(getActivity()) && data.getData().getFlag()
        .equals("2"))
    {
      refreshShowData(data);
    }
  }

  @Override
  public void onCouponsReqFail(String msg) {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  private CountDownTimer timer;

  AlertDialog showCouponDialog;

  /**
   * The coupon dialog fills the screen and cannot be closed by touching outside it; its layout is
   * placed into the dialog window after show().
   */
  private void refreshShowData(CouponsResult result) {
    View couponView = getLayoutInflater().inflate(R.layout.sq_dialog_new_coupon, null);
    showCouponDialog = new AlertDialog.Builder(this, R.style.txcloud_normalDialog).create();
    showCouponDialog.show();
    showCouponDialog.setCanceledOnTouchOutside(false);
    Window window = showCouponDialog.getWindow();
    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    if (window != null) {
      window.setContentView(couponView);
      WindowManager.LayoutParams attributes = window.getAttributes();
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
      attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
      window.setGravity(Gravity.CENTER);
      window.setAttributes(attributes);
    }
    TextView tv_title = (TextView) couponView.findViewById(R.id.tv_title);
    TextView tv_buy_money = (TextView) couponView.findViewById(R.id.tv_buy_money);
    TextView tv_buy_title = (TextView) couponView.findViewById(R.id.tv_buy_title);
    TextView tv_buy_main_title = (TextView) couponView.findViewById(R.id.tv_buy_main_title);
    TextView tv_total_time = (TextView) couponView.findViewById(R.id.tv_total_time);
    TextView tv_total_time_seconds = (TextView) couponView.findViewById(R.id.tv_total_time_seconds);
    ImageView btn_ok = (ImageView) couponView.findViewById(R.id.btn_ok);
    ImageView btn_cancel = (ImageView) couponView.findViewById(R.id.btn_cancel);
    tv_title.setText(result.getData().getResult().getTitle());
    tv_buy_money.setText("¥ " + result.getData().getResult().getYear_price());
    tv_buy_title.setText("限时赠送优惠券" + result.getData().getResult().getYear_price() + "元");
    tv_buy_main_title.setText(result.getData().getResult().getDescription());
    // down_time is in seconds, and integer division gives whole minutes: "1800" shows 30, "90"
    // shows 1.
    tv_total_time.setText("倒计时仅限" + Long.parseLong(
        result.getData().getResult().getDown_time()) / 60 + "分钟");
    // The countdown runs for down_time × 1000 ms and ticks each second; "1800" gives 1,800,000 ms.
    timer = new CountDownTimer(Integer.parseInt(result.getData().getResult().getDown_time()) * 1000,
        1000) {
      @Override
      public void onTick(long millisUntilFinished) {
        // The remaining milliseconds become whole seconds; 65,000 ms becomes 65, shown as "01:05".
        String timeString = secToTime((int) millisUntilFinished / 1000);
        tv_total_time_seconds.setText(timeString);
      }

      @Override
      public void onFinish() {
        // The dialog closes when the countdown ends.
        showCouponDialog.dismiss();
      }
    }.start();
    btn_ok.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (getCouponsOkReq == null) {
          getCouponsOkReq = new GetCouponsOkReq();
        }
        // Claims the coupon by its id; success comes back to onCouponsOkReqComplete, which
        // dismisses the dialog.
        getCouponsOkReq.postRequest(result.getData().getResult().getId(), MainCenterActivity.this);
      }
    });
    btn_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Cancel also stops the timer, so no more ticks update the closed dialog.
        showCouponDialog.dismiss();
        if (timer != null) {
          timer.cancel();
        }
      }
    });
  }

  //    传入秒数转时分秒
  public static String secToTime(int time) {
    // Under an hour shows mm:ss, so 59 gives "00:59" and 3599 gives "59:59". From an hour up it
    // shows hh:mm:ss, so 3661 gives "01:01:01". From 360,000 seconds (100 hours) it shows
    // "99:59:59", and zero or less gives "00:00".
    String timeStr = null;
    int second = 0, hour = 0;
    int minute;
    if (time <= 0) {
      return "00:00";
    } else {
      minute = time / 60;
      if (minute < 60) {
        second = time % 60;
        timeStr = unitFormat(minute) + ":" + unitFormat(second);
      } else {
        hour = minute / 60;
        if (hour > 99) {
          return "99:59:59";
        }
        minute = minute % 60;
        second = time - hour * 3600 - minute * 60;
        timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
      }
    }
    return timeStr;
  }

  //      时分秒不足10时 拼接0
  public static String unitFormat(int time) {
    // Only 0 to 9 get a leading zero: 7 gives "07", 42 gives "42", -3 gives "-3".
    String retStr = null;
    if (time >= 0 && time < 10) {
      retStr = "0" + Integer.toString(time);
    } else {
      retStr = "" + time;
    }
    return retStr;
  }

  /**
   * Listens for UPDATE_INTENT_FASTLOGIN and starts one-key login whatever the intent's extras are.
   */
  BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      gotoLoginActivity();
    }
  };

  public void gotoLoginActivity() {
    if (null != loginModel) {
      loginModel.onClickOneKeyLoginBtn(this, EnAliAuthType.OneKeyLogin);
    }
  }

  @Override
  public void onCouponsOkReqComplete(DefaultResultBean data) {
    // Shows a toast saying the coupon was claimed, then closes the dialog.
    ToastUtils.showSingleToast(this, "优惠券领取成功");
    showCouponDialog.dismiss();

  }

  @Override
  public void onCouponsOkReqFail(String msg) {

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // A press more than 2000 ms after the stored time only shows the toast and stores the new
      // time. A second press within 2000 ms closes the activity.
      if ((SystemClock.elapsedRealtime() - mExitTime) > 2000) {
        ToastUtils.showSingleToast(this, getString(R.string.toast_press_again_exit_program));
        mExitTime = SystemClock.elapsedRealtime();
      } else {
        finish();
      }
      // Returning true consumes the back key, so the default back handling never runs for it.
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void startImport() {
    // The progress dialog stays up until the importSuccess or importFailed observer hides it.
    showProgressDialog("正在导入");
  }

  /**
   * Used as a holder for page constants: 1 to 4 name home, file, tool and mine, and NULL (0)
   * matches the value mDirectPage is reset to.
   */
  public @interface EnMainFragment {
    /**
     * 空位
     */
    int NULL = 0;

    /**
     * 首页
     */
    int FRAGMENT_1 = 1;

    /**
     * 文件
     */
    int FRAGMENT_2 = 2;

    /**
     * 工具
     */
    int FRAGMENT_3 = 3;

    /**
     * 我的
     */
    int FRAGMENT_4 = 4;
  }

  @Override
  public void safeHandleMessage(Message msg) {
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Only the file and home fragments are told the activity paused; tool and mine are not.
    if (fileFragment != null) {
      fileFragment.onActivityPause();
    }
    if (homeFragment != null) {
      homeFragment.onActivityPause();
    }
  }
}
