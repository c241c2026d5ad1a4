/*
 * Checks that MainCenterActivity fetches a speech token from the BackendStandIn and stores it in
 * Profile along with its duration and base time, and fetches again once that token has expired.
 * The backend is started and its URL put into the system properties before each test, and stopped
 * after it. await polls a condition while running main-looper work.
 */
package com.sq.tool.record.moudle.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.TextUtils;

import com.sq.tool.record.data.sp.Profile;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** The main screen keeps the speech token fresh: it asks the backend when none is stored or the stored one ran out. */
@RunWith(RobolectricTestRunner.class)
public class MainCenterActivityTokenTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // 5_000_000_000 ns is a five-second limit, and the message says which condition was still
        // false when it ran out.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.nanoTime() < end);
            // Idling the main looper runs callbacks posted by background responses, and the 20 ms
            // sleep gives other threads time to progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void aMissingOrExpiredTokenIsFetchedAndStored() throws Exception {
        Profile profile = Profile.get(RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(MainCenterActivity.class).setup();
        await("no token stored", () -> !TextUtils.isEmpty(profile.getAliToken()));
        String first = profile.getAliToken();
        // The backend grants 86400 as the duration.
        assertEquals(86400, profile.getTokenDuration());
        assertTrue(profile.getBaseTime() > 0);

        // baseTime is kept in milliseconds. Moving it back 86401 × 1000 = 86,401,000 ms is one
        // second more than the 86400-second duration, so the stored token counts as expired.
        profile.putBaseTime(profile.getBaseTime() - 86401 * 1000L);
        Robolectric.buildActivity(MainCenterActivity.class).setup();
        // A second launch must replace the expired token, so await passes once the stored token
        // differs from the first one.
        await("the expired token was kept", () -> !first.equals(profile.getAliToken()));
    }
}
