/*
 * Drives the first-launch consent flow of WelcomeActivity under Robolectric. Each test gets a
 * BackendStandIn that is started before it runs and stopped after it. Agreeing must hand off to
 * MainCenterActivity and must be remembered for a later WelcomeActivity. Refusing needs two taps
 * before the screen closes.
 */
package com.sq.tool.record.moudle.ui.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Both properties are set here, before any activity is built, so every activity in the
        // test starts with them already holding this backend's base URL.
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void agreeingOpensTheMainScreenWithItsFourTabsAndTheNextStartSkipsTheConsent() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The dialog is read only after the main looper has run its queued work. The click below
        // is followed by another idle so that the hand-off it posts has run before the next
        // started activity is read.
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());

        consent.findViewById(R.id.agreenView).performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        MainCenterActivity main = Robolectric.buildActivity(MainCenterActivity.class, next).setup().get();
        assertEquals(4, main.binding().mPager.getAdapter().getCount());

        // Without this reset, getLatestDialog would still return the first consent dialog and the
        // null check below could never pass. After the reset, null means the second
        // WelcomeActivity showed no dialog at all.
        ShadowDialog.reset();
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainCenterActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void refusingTwiceClosesTheApp() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull(consent);

        consent.findViewById(R.id.disAgreenView).performClick();
        // One refusal leaves the activity running. No looper idle comes between or after the
        // clicks, so the finish seen after the second refusal happens within that click.
        assertTrue(!welcome.isFinishing());
        consent.findViewById(R.id.disAgreenView).performClick();

        assertTrue(welcome.isFinishing());
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }
}
