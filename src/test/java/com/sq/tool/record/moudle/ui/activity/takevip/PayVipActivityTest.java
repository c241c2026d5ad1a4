package com.sq.tool.record.moudle.ui.activity.takevip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.BackendStandIn;

/** J23: the VIP page shows the plans and an Alipay purchase ends unpaid. */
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
    public void theMemberInfoShowsAndAnAlipayPurchaseEndsUnpaid() throws InterruptedException {
        BackendStandIn.Account account = standIn.logIn("13500001234");
        PayVipActivity activity = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TakeVipLayoutBinding binding = activity.binding();

        assertEquals("月卡", binding.tvMonthVip1.getText().toString());
        assertEquals("¥18", binding.tvMonthVip1Price.getText().toString());
        assertEquals("年卡", binding.tvForeverVip1.getText().toString());
        assertEquals("¥128", binding.tvForeverVip2.getText().toString());

        tap(binding.layoutAliPay);
        tap(binding.btnPay);
        // Alipay answers on the app's own pay thread
        long end = System.currentTimeMillis() + 5000;
        while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        Map<String, String> order = standIn.backend().orders.get(0);
        assertEquals(account.uid, order.get("uid"));
        assertEquals("1", order.get("type"));
        assertEquals("2", order.get("vipId"));
        assertEquals("unpaid", order.get("status"));
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txt);
        assertEquals("支付失败，请重新支付或者选择其他支付方式", toast.getText().toString());
        assertFalse(ProfileInitApp.getInstance().isVip());
        assertFalse(activity.isFinishing());
    }
}
