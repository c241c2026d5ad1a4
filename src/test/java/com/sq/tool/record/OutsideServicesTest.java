package com.sq.tool.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.sq.tool.record.moudle.ui.util.PermissionOperateManager;
import com.sq.tool.record.third.LoginCallBack;
import com.sq.tool.record.third.UMLoginUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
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
@Config(application = Application.class)
public class OutsideServicesTest {

    @Before
    public void runBackgroundWorkInline() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void permissionRequestReportsDeniedThenGrantedOnceTheHostGrants() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        PermissionOperateManager.getInstance().requestPermission(activity, answers::add, Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.RECORD_AUDIO), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false), answers);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PermissionOperateManager.getInstance().requestPermission(activity, answers::add, Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(false, true), answers);
    }

    @Test
    public void weChatLoginWithoutWeChatTellsTheUserAndLogsNobodyIn() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<String> outcomes = new ArrayList<>();
        // the app's toast shows again only 2 s after its last showing
        ShadowSystemClock.advanceBy(Duration.ofHours(1));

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

        assertEquals(new ArrayList<String>(), outcomes);
        Toast toast = ShadowToast.getLatestToast();
        assertEquals("您未安装微信", ((TextView) toast.getView().findViewById(R.id.toast_txt)).getText().toString());
    }
}
