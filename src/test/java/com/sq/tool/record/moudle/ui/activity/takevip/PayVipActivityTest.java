/*
 * Checks the VIP page for a logged-in account: plan names and prices come from member info, and an
 * Alipay order placed through the page is recorded on the BackendStandIn as unpaid without
 * granting VIP. The second test covers the coupon dialog shown when the page opens. Its countdown
 * runs with looper time, and claiming the coupon stops later pages from showing the dialog again.
 * tap advances the clock three seconds, clicks and drains the main looper.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sq.tool.record.R;
import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.databinding.TakeVipLayoutBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendStandIn;

/** The VIP page: its plans and an Alipay order at the stand-in that ends unpaid (J23), the limited-time coupon (J24). */
@RunWith(RobolectricTestRunner.class)
public class PayVipActivityTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    private static void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMemberInfoShowsAndTheAlipayOrderMadeOnTheStandInStaysUnpaid() throws InterruptedException {
        BackendStandIn.Account account = standIn.logIn("13500001234");
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        // Member info arrives asynchronously, so posted work is drained before the plan texts are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        TakeVipLayoutBinding binding = activity.binding();

        assertEquals("月卡", binding.tvMonthVip1.getText().toString());
        assertEquals("¥18", binding.tvMonthVip1Price.getText().toString());
        assertEquals("年卡", binding.tvForeverVip1.getText().toString());
        assertEquals("¥128", binding.tvForeverVip2.getText().toString());

        // The payment method is chosen first, so pay places an Alipay order.
        tap(binding.layoutAliPay);
        tap(binding.btnPay);
        // Alipay answers on the app's own pay thread
        long end = System.currentTimeMillis() + 5000;
        // The result shows up as a toast, so the loop waits up to five seconds, idling the main
        // looper after each 20 ms sleep to run what the pay thread posted.
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ShadowToast.getLatestToast());
        // The first order the backend recorded must belong to the logged-in uid and carry the type
        // and vipId values the page sent.
        Map<String, String> order = standIn.backend().orders.get(0);
        assertEquals(account.uid, order.get("uid"));
        assertEquals("1", order.get("type"));
        assertEquals("2", order.get("vipId"));
        assertEquals("unpaid", order.get("status"));
        // An unpaid order leaves the account without VIP and the page open.
        assertFalse(ProfileInitApp.getInstance().isVip());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCouponDialogCountsDownAndDrawingTheCouponEndsTheOffer() {
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog coupon = ShadowDialog.getLatestDialog();
        assertTrue(coupon.isShowing());
        // The dialog appears on its own when the page opens, without a login.
        assertEquals("倒计时仅限10分钟", ((TextView) coupon.findViewById(R.id.tv_total_time)).getText().toString());

        // Five seconds of looper time run the countdown. The string range works because both
        // bounds are zero-padded mm:ss, so for example ten minutes minus five seconds shows
        // "09:55".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        String left = ((TextView) coupon.findViewById(R.id.tv_total_time_seconds)).getText().toString();
        assertTrue(left, left.compareTo("09:50") > 0 && left.compareTo("09:56") < 0);
        // Not drawn yet: the member info lists no coupon, so the year plan shows nothing off.
        tap(activity.binding().btnForeverVip);
        assertEquals("", activity.binding().tvAcceptPrice.getText().toString());

        // btn_ok claims the coupon and closes the dialog.
        tap(coupon.findViewById(R.id.btn_ok));
        assertFalse(coupon.isShowing());

        Robolectric.buildActivity(PayVipActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is still the old one, so the second page showed no new coupon dialog.
        assertSame(coupon, ShadowDialog.getLatestDialog());
    }
}
