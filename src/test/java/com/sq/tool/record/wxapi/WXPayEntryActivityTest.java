/*
 * Logs in through StandInBackend, presses pay on the VIP page and then hands WXPayEntryActivity
 * pay results by hand. The order must stay unpaid until a result arrives. Each result closes the
 * entry screen with a toast, and only ERR_OK makes the user VIP and closes the VIP page.
 */
package com.sq.tool.record.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.moudle.ui.activity.takevip.PayVipActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The WeChat pay return screen (J34) after a WeChat purchase on the VIP page. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    /**
     * Each call builds a fresh entry screen, passes it a PayResp with the given code and idles the
     * looper, so its toast and its finish have both happened by the time it returns.
     */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        shadowOf(Looper.getMainLooper()).idle();
        return entry;
    }

    @Test
    public void aWeChatPurchaseStaysUnpaidAndEachAnswerWeChatReturnsReachesTheVipPage() {
        standIn.logIn("13500005678");
        PayVipActivity pay = Robolectric.buildActivity(PayVipActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        pay.binding().btnPay.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> order = standIn.backend().orders.get(0);
        // The order is recorded with type 2 and stays unpaid, even though the toast reports that
        // WeChat is missing or too old.
        assertEquals("2", order.get("type"));
        assertEquals("unpaid", order.get("status"));
        assertEquals("没有安装微信,或版本太低", ShadowToast.getTextOfLatestToast());

        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL).isFinishing());
        assertEquals("支付失败,请重新支付", ShadowToast.getTextOfLatestToast());
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_COMM).isFinishing());
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // Neither failure code may grant VIP or close the VIP page.
        assertFalse(ProfileInitApp.getInstance().isVip());
        assertFalse(pay.isFinishing());

        // Only ERR_OK grants VIP and also finishes the VIP page that was still open.
        assertTrue(weChatAnswers(BaseResp.ErrCode.ERR_OK).isFinishing());
        assertTrue(ProfileInitApp.getInstance().isVip());
        assertTrue(pay.isFinishing());
    }
}
