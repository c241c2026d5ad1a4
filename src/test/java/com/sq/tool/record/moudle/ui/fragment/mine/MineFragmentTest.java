/*
 * Opens the Mine tab of MainCenterActivity under Robolectric, with the StandInBackend rule
 * providing logins. It checks the account header for VIP and non-VIP users, the help page and the
 * customer service items. openMineTab builds the activity, taps the fourth nav item, runs the main
 * looper and returns the MineFragment found among the activity's fragments. Menu taps go through
 * tap, which moves the clock forward before each click.
 */
package com.sq.tool.record.moudle.ui.fragment.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sq.tool.record.R;
import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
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

/** The Mine tab of the main screen: its account header (J22) and its menu (J27 help, J29 customer service). */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * Kept so tests can read started activities and the clipboard from it.
     */
    private MainCenterActivity main;

    private MineFragment openMineTab() {
        main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        main.binding().nav4.performClick();
        // Runs pending main-thread work so the tab switch completes and the fragment exists.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                return (MineFragment) fragment;
            }
        }
        throw new AssertionError("no Mine tab");
    }

    private static void tap(View view) {
        // taps within half a second of the one before are ignored
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Runs work posted by the click before the test asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tapMenuItem(MineFragment mine, int position) {
        // Needs the row to be laid out. Position 0 is help, 2 is customer service and 3 is the QQ
        // group item.
        tap(mine.binding().recyclerView.findViewHolderForAdapterPosition(position).itemView);
    }

    @Test
    public void aVipUsersHeaderShowsTheMaskedPhoneAndTheEndDate() {
        // Logs in before the activity is built, so the header reads this account.
        BackendStandIn.Account account = standIn.logIn("13912345678");
        account.vip = "2";
        account.vipEndSeconds = 1893456000L; // 2030-01-01 00:00 UTC

        MineFragment mine = openMineTab();

        // The masked number keeps the first three and last four digits.
        assertEquals("139****5678", mine.binding().tvUserId.getText().toString());
        assertEquals("到期日期：2030年01月01日", mine.binding().tvVipEndTime.getText().toString());
        assertTrue(ProfileInitApp.getInstance().isVip());
    }

    @Test
    public void aLoginAnswerWithoutAVipValueStillLogsIn() {
        // The account is registered with no vip value before logging in, so the login answer has
        // no vip field.
        standIn.backend().register("13800138001").vip = null;
        standIn.logIn("13800138001");

        MineFragment mine = openMineTab();

        assertTrue(ProfileInitApp.getInstance().isLogin());
        assertEquals("138****8001", mine.binding().tvUserId.getText().toString());
    }

    @Test
    public void helpOpensTheStandInsHelpPage() {
        MineFragment mine = openMineTab();

        tapMenuItem(mine, 0);

        Intent started = shadowOf(main).getNextStartedActivity();
        H5UrlActivity page = Robolectric.buildActivity(H5UrlActivity.class, started).setup().get();
        // The help page URL is the backend's base URL plus /help.html.
        assertEquals(standIn.backend().baseUrl() + "/help.html", shadowOf(page.binding().webview).getLastLoadedUrl());
        assertEquals("帮助中心", page.binding().h5TitleSub.getText().toString());
    }

    @Test
    public void customerServiceCopiesTheQqNumberAndTheQqGroupItemAsksQqToJoin() {
        MineFragment mine = openMineTab();

        tapMenuItem(mine, 2);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // This button copies the number and closes the dialog.
        tap(dialog.findViewById(R.id.btn_qq));

        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("1234567890", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(dialog.isShowing());

        tapMenuItem(mine, 3);
        Intent qq = shadowOf(main).getNextStartedActivity();
        assertNotNull(qq);
        // The group item starts an intent with the mqqopensdkapi scheme.
        assertEquals("mqqopensdkapi", qq.getData().getScheme());
    }
}
