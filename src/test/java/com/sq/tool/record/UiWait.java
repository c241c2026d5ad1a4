/*
 * Polling helpers for tests whose app work runs on background threads. waitFor advances and drains
 * the main looper again and again until a condition holds or ten seconds of wall time pass, and
 * nextStarted uses it to wait for the next activity launch.
 */
package com.sq.tool.record;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits, with the main looper running, for work the app does on its own threads (ffmpeg, scans). */
public final class UiWait {

    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        boolean met;
        // The condition is checked before each round. met holds the last value, so the assertion
        // reflects the final check even when the deadline ended the loop.
        while (!(met = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            // idleFor moves the shadow clock 50 ms and runs whatever falls due, so delayed posts
            // fire, while the sleep gives real threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(met);
    }

    /** The next screen the activity starts, waiting for it. */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // The one-element array lets the lambda keep the intent it found, since a captured local
        // must be effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
