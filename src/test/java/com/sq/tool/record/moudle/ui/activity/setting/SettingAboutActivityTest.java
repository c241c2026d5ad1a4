/*
 * Walks the settings screens against a logged-in account from the StandInBackend rule. A confirmed
 * logout clears the local session and the backend's token. Releasing the account deletes the
 * backend account only after the consent check. About opens the legal pages served by the backend.
 * tap advances the clock, clicks and drains the main looper. next pops the intent an activity
 * started, checks its target and builds that activity, so one flow can chain several screens.
 */
package com.sq.tool.record.moudle.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sq.tool.record.R;
import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.moudle.ui.activity.about.AboutActivity;
import com.sq.tool.record.moudle.ui.activity.account.AccountActivity;
import com.sq.tool.record.moudle.ui.activity.cancelaccount.ExitAccountActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.web.activity.H5UrlActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendStandIn;

/** The settings screen: log out (J25), release the account (J26), about and its legal pages (J30). */
@RunWith(RobolectricTestRunner.class)
public class SettingAboutActivityTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static void tap(View view) {
        // Advancing the shadow clock by two seconds keeps consecutive taps apart in time; idling
        // afterwards runs whatever the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // The started intent is passed on, so the new screen receives the same extras as on a
        // device.
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void confirmedLogoutEndsTheSessionHereAndOnTheStandIn() {
        BackendStandIn.Account account = standIn.logIn("13700001111");
        // The token is kept before logout because the Account object's own field is cleared: the
        // check below that it became null only means something next to the check that one existed.
        String token = account.token;
        SettingAboutActivity settings = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();

        tap(settings.binding().exitLayout);
        Dialog tip = ShadowDialog.getLatestDialog();
        // button1 of the latest dialog is the confirm button that performs the logout.
        tap(tip.findViewById(R.id.button1));

        assertFalse(ProfileInitApp.getInstance().isLogin());
        assertEquals("", UserManage.ins().getToken());
        assertNull(account.token);
        assertNotNull(token);
        // After logout the app must return to MainCenterActivity.
        next(settings, MainCenterActivity.class);
    }

    @Test
    public void releasingTheAccountNeedsConsentThenLogsOutAndTheAccountIsGone() {
        String phone = "13700002222";
        standIn.logIn(phone);
        SettingAboutActivity settings = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();

        tap(settings.binding().accountSecurity);
        AccountActivity account = next(settings, AccountActivity.class);
        tap(account.binding().aboutUs);
        ExitAccountActivity release = next(account, ExitAccountActivity.class);

        // Without consent the release button must leave the account on the backend.
        tap(release.binding().zhuxiaoBtn);
        assertNotNull(standIn.backend().account(phone));

        tap(release.binding().yyCheck);
        // After yyCheck is tapped, the same button deletes the account and logs out.
        tap(release.binding().zhuxiaoBtn);

        assertNull(standIn.backend().account(phone));
        assertFalse(ProfileInitApp.getInstance().isLogin());
        assertEquals("", UserManage.ins().getToken());
        next(release, MainCenterActivity.class);
    }

    @Test
    public void aboutOpensTheAgreementAndPrivacyPagesOfTheStandIn() {
        SettingAboutActivity settings = Robolectric.buildActivity(SettingAboutActivity.class).setup().get();

        tap(settings.binding().aboutUs);
        AboutActivity about = next(settings, AboutActivity.class);
        tap(about.binding().btnServerProtocol);
        H5UrlActivity agreement = next(about, H5UrlActivity.class);
        tap(about.binding().btnPrivateLink);
        // Both pages are started from about, and next takes them in the order they were started.
        H5UrlActivity privacy = next(about, H5UrlActivity.class);

        // The agreement and privacy pages are loaded from the backend's base URL plus /user.html
        // and /privacy.html.
        assertEquals(standIn.backend().baseUrl() + "/user.html", shadowOf(agreement.binding().webview).getLastLoadedUrl());
        assertEquals(standIn.backend().baseUrl() + "/privacy.html", shadowOf(privacy.binding().webview).getLastLoadedUrl());
        tap(privacy.binding().rippleBack);
        assertTrue(privacy.isFinishing());
    }
}
