/*
 * Logs in from the main screen's Mine tab with a phone number and the SMS code the backend
 * recorded. A code that differs from the sent one must leave the user logged out with an empty
 * token and the screen open. The sent code must log in, store the account's token and uid, close
 * the screen and show the masked number on the Mine tab. Each tap goes through tap(), which moves
 * the clock forward and then runs the main looper, so every tap counts and its results are in
 * before the checks.
 */
package com.sq.tool.record.moudle.ui.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.configs.profiles.ProfileInitApp;
import com.sq.tool.record.data.sp.UserManage;
import com.sq.tool.record.databinding.SqActivitySmsLoginOtherBinding;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.fragment.mine.MineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import backend.BackendStandIn;

/** J21: logging in with a phone number and the SMS code the stand-in sent, from the main screen's Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class MainLoginActivityTest {

    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void aWrongCodeIsRefusedAndTheSentCodeLogsInStoresTokenAndUidAndRefreshesTheMineTab() {
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class).setup().get();
        // Opening the Mine tab adds MineFragment, which the loop below keeps so its user label can
        // be checked after login.
        tap(main.binding().nav4);
        MineFragment mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        MainLoginActivity activity = Robolectric.buildActivity(MainLoginActivity.class).setup().get();
        SqActivitySmsLoginOtherBinding binding = activity.binding();
        String phone = "13800138000";

        binding.editPhoneNum.setText(phone);
        tap(binding.btnGetSmsCode);
        // The backend records the code it sent for this number, so the test uses the same code the
        // app would receive.
        String code = standIn.backend().smsCode(phone);
        // Ticking the protocol box comes before login, so the wrong-code attempt is refused for
        // its code and not for the box.
        tap(binding.cbProtocol);
        // Picks a code that cannot equal the sent one: "1111" if the sent code is "0000",
        // otherwise "0000".
        binding.editSmsVerCode.setText(code.equals("0000") ? "1111" : "0000");
        tap(binding.btnLogin);

        assertFalse(ProfileInitApp.getInstance().isLogin());
        assertEquals("", UserManage.ins().getToken());
        assertFalse(activity.isFinishing());

        binding.editSmsVerCode.setText(code);
        tap(binding.btnLogin);

        // The backend's account for this number holds the token and uid that login should have
        // stored.
        BackendStandIn.Account account = standIn.backend().account(phone);
        assertTrue(ProfileInitApp.getInstance().isLogin());
        assertEquals(account.token, UserManage.ins().getToken());
        assertEquals(account.uid, UserManage.ins().getUserId());
        assertTrue(activity.isFinishing());
        // The Mine tab refreshes after login and shows the number with its middle four digits
        // starred.
        assertEquals("138****8000", mine.binding().tvUserId.getText().toString());
    }

    private static void tap(android.view.View view) {
        // the screen ignores a tap within a second of the one before
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        // Runs the work the tap posted, such as network replies and UI updates, before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
