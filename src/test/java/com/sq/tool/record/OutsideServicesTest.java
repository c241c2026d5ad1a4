/*
 * Exercises the app's paths for runtime permissions, third-party sign-in and payment under
 * Robolectric, where none of those outside apps or services exist. Each test builds an activity,
 * calls the app's entry point and drains the main looper so posted callbacks run. It then checks
 * what the app reported: callback values, a toast's text, a started activity or the VIP flag.
 * Tests that replace RxJava's IO scheduler rely on the @After method to restore it, and tests that
 * expect a toast first move the shadow clock so the app's throttle lets a new toast through.
 */
package com.sq.tool.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.moudle.ui.activity.login.MainLoginActivity;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.sq.tool.record.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.record.network.req.alilogin.config.EnAliAuthType;
import com.sq.tool.record.network.req.alilogin.manager.LoginModel;
import com.sq.tool.record.third.LoginCallBack;
import com.sq.tool.record.third.UMLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The app's paths through the outside services this host lacks: sign-in, payment, permissions.
 */
@RunWith(RobolectricTestRunner.class)
public class OutsideServicesTest {

    /**
     * Shared by all tests in the class, so each call to letTheAppToastAgain advances the clock
     * further than the call before.
     */
    private static int toastRounds;

    @After
    public void resetSchedulers() {
        // Removes any IO scheduler handler a test installed, so the next test starts with the
        // normal Schedulers.io().
        RxJavaPlugins.reset();
    }

    /** The app shows its toast again only 2 s after its last showing, which an earlier test may have set. */
    private static void letTheAppToastAgain() {
        // The pre-increment makes the first call advance 1 day and the second 2 days, each far
        // beyond the 2 s gap.
        ShadowSystemClock.advanceBy(Duration.ofDays(++toastRounds));
    }

    @Test
    public void permissionRequestReportsDeniedThenGrantedOnceTheHostGrants() {
        // The trampoline runs IO-scheduled work inline on the calling thread, so the manager's
        // background steps finish before the looper is idled.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        // answers::add records each reported result in the order it arrives.
        PermissionOperateManager.getInstance().requestPermission(activity, answers::add, Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records the request instead of showing a dialog, so the test answers it by
        // hand using this record.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        // The recorded request code is passed back so the result matches the request the manager
        // made.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one false: the denial is reported once and nothing else.
        assertEquals(Arrays.asList(false), answers);

        // Once the application holds the permission, the second request reports true after a
        // single idle, with no request to answer.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionOperateManager.getInstance().requestPermission(activity, answers::add, Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void weChatLoginWithoutWeChatTellsTheUserAndLogsNobodyIn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        // Moves the clock before the login, so a toast shown by an earlier test cannot suppress
        // this one.
        letTheAppToastAgain();

        new UMLoginUtil(activity).login(SHARE_MEDIA.WEIXIN, new LoginCallBack() {
            @Override
            public void onSuccess(String unionId, String openId, String name, String gender, String headImgUrl, String accessToken) {
                outcomes.add("logged in " + openId);
            }

            @Override
            public void onFailed(String msg) {
                outcomes.add("failed " + msg);
            }
        });
        shadowOf(Looper.getMainLooper()).idle();

        // Neither onSuccess nor onFailed was called, so the toast is the only sign of the failed
        // login.
        assertEquals(new ArrayList<String>(), outcomes);
        Toast toast = ShadowToast.getLatestToast();
        // The app's toast uses a custom view, so its text is read from the toast_txt TextView
        // inside it.
        assertEquals("您未安装微信", ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString());
    }

    @Test
    public void oneKeyLoginWithoutACarrierOpensTheSmsLoginScreen() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // With no carrier on the host, one-key login is expected to fall back to the SMS login
        // screen.
        new LoginModel(activity).onClickOneKeyLoginBtn(activity, EnAliAuthType.OneKeyLogin);
        shadowOf(Looper.getMainLooper()).idle();

        // getNextStartedActivity returns null when nothing was started, so assertNotNull catches a
        // missing fallback.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MainLoginActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void alipayPurchaseEndsUnpaidAndTheVipFlagStaysOff() throws InterruptedException {
        // the page's own server requests are not under test here: they are held back
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(request -> { }));
        // The profile singleton must be initialised with the application before PayVipActivity and
        // isVip read from it.
        ProfileInitApp.getInstance().init(RuntimeEnvironment.getApplication());
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        letTheAppToastAgain();

        // A minimal order string. The polling below allows for the result arriving from another
        // thread.
        activity.AliPay("app_id=1&biz_content=year");
        Toast toast = null;
        // Polls at most 200 times with a 10 ms sleep each, about 2 s of wall time, and idles the
        // looper every round so a result posted from another thread gets delivered and its toast
        // shown.
        for (int i = 0; i < 200 && toast == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            toast = ShadowToast.getLatestToast();
        }

        assertNotNull(toast);
        assertEquals("支付失败，请重新支付或者选择其他支付方式",
                ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString());
        // A failed payment must leave the VIP flag off and keep the payment page open.
        assertFalse(ProfileInitApp.getInstance().isVip());
        assertFalse(activity.isFinishing());
    }
}
