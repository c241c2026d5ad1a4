/*
 * Checks that TranscriberTickerText, given a base 65 seconds in the past and started, shows the
 * elapsed time as mm:ss, advances it with the main looper's clock, calls its tick listener on each
 * update and stops changing after stop.
 */
package com.sq.tool.record.moudle.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TranscriberTickerTextTest {

    @Test
    public void showsTheTimeElapsedSinceItsBaseAndTicksEachSecond() {
        Application context = RuntimeEnvironment.getApplication();
        TranscriberTickerText ticker = new TranscriberTickerText(context);
        // A one-slot array, because the listener lambda may only capture an effectively final
        // local.
        int[] ticks = new int[1];
        ticker.setOnTickListener(chronometer -> ticks[0]++);

        ticker.setBase(context, SystemClock.elapsedRealtime() - 65_000);
        ticker.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("01:05", ticker.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("01:07", ticker.getText().toString());
        // The three ticks are the update that first showed 01:05 plus one for each of the two
        // idled seconds.
        assertEquals(3, ticks[0]);

        ticker.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("01:07", ticker.getText().toString());
    }
}
