/*
 * Drives the text-to-speech screen opened from Home's shortcut: picks a template text, a voice and
 * background music, then auditions the text and expects an audio URL from the BackendStandIn. A
 * text made only of punctuation must end the audition with an empty URL. Setup points the api, web
 * and tts properties at the backend; teardown clears the tts property and the stored token.
 * pickFrom and returnResult act out the startActivityForResult round trip with Robolectric, and
 * row lays out a RecyclerView so a bound row can be clicked.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import static com.sq.tool.record.UiWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.sp.Profile;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class TxtToVoiceActivityTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        // Only this suite sets sq.record.tts, so it is cleared after each test.
        System.setProperty("sq.record.tts", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("sq.record.tts");
        // The stand-in's speech tokens die with it, so the next case asks for a new one.
        Profile.get(RuntimeEnvironment.getApplication()).putAliToken("");
    }

    @Test
    public void aPickedTemplateVoiceAndMusicAreShownAndTheTextIsAuditioned() throws Exception {
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            // Both tests wait for the main screen to store a speech token before the
            // text-to-speech screen is used.
            waitFor(() -> !Profile.get(main.get()).getAliToken().isEmpty());
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            home.binding().head.textToVoiceImg.performClick();
            Intent opened = shadowOf(main.get()).getNextStartedActivity();
            // The intent started by the shortcut is passed on, so the screen gets the same extras
            // as on a device.
            TxtToVoiceActivity screen = Robolectric.buildActivity(TxtToVoiceActivity.class, opened).setup().get();

            screen.binding().btnTextSet.performClick();
            VideoTextTemplateActivity templates = pickFrom(screen, VideoTextTemplateActivity.class);
            // The first page and its row 1 are bound asynchronously, so the wait polls until both
            // exist; row forces a layout on each poll.
            waitFor(() -> templates.binding().viewPager.getChildCount() > 0
                    && row(templates.binding().viewPager.getChildAt(0).findViewById(R.id.list), 1) != null);
            // Row 1 is chosen through its select button, and the expected text is what the backend
            // lists at that position.
            row(templates.binding().viewPager.getChildAt(0).findViewById(R.id.list), 1).findViewById(R.id.select).performClick();
            returnResult(screen, templates);
            assertEquals("新品上市，限时特价，数量有限，先到先得。", screen.binding().editText.getText().toString());

            screen.binding().btnSwitchAnchor.performClick();
            AnchorVoiceSpeakerActivity voices = pickFrom(screen, AnchorVoiceSpeakerActivity.class);
            waitFor(() -> voices.binding().viewPager.getChildCount() > 0
                    && row(voices.binding().viewPager.getChildAt(0).findViewById(R.id.list), 1) != null);
            // Voice rows are picked by clicking the row itself.
            row(voices.binding().viewPager.getChildAt(0).findViewById(R.id.list), 1).performClick();
            returnResult(screen, voices);
            assertEquals("小云", screen.binding().switchAnchorSongs.getText().toString());

            // The music list must have loaded before the dialog opens, or the dialog's row 1 would
            // not exist.
            waitFor(() -> screen.getViewModel().voiceBgmData.getValue() != null);
            screen.binding().btnBackgroundMusic.performClick();
            row(ShadowDialog.getLatestDialog().findViewById(R.id.list), 1).performClick();
            assertEquals("轻快", screen.binding().bgmTextSongs.getText().toString());

            screen.binding().btnPlay.performClick();
            waitFor(() -> screen.getViewModel().isPlaying());
            // The audition result must be a media URL served by the backend, and the button text
            // switches to its playing state.
            assertTrue(screen.getViewModel().tryResultUrl.getValue().startsWith(backend.baseUrl() + "/media/"));
            assertEquals("暂停播放", screen.binding().auditionText.getText().toString());
        }
    }

    @Test
    public void aTextWithNothingToSpeakEndsTheAuditionAsFailed() throws Exception {
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            waitFor(() -> !Profile.get(main.get()).getAliToken().isEmpty());
            TxtToVoiceActivity screen = Robolectric.buildActivity(TxtToVoiceActivity.class).setup().get();
            // A lone full stop leaves nothing to speak.
            screen.binding().editText.setText("。");
            screen.binding().btnPlay.performClick();
            waitFor(() -> screen.getViewModel().tryResultUrl.getValue() != null);
            // An empty string, not null, marks the audition as finished and failed.
            assertEquals("", screen.getViewModel().tryResultUrl.getValue());
        }
    }

    /** Builds the picking screen the text-to-speech screen started for a result. */
    private static <T extends Activity> T pickFrom(TxtToVoiceActivity screen, Class<T> type) {
        // Peeking leaves the entry queued for returnResult to take later.
        ShadowActivity.IntentForResult started = shadowOf(screen).peekNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    private static void returnResult(TxtToVoiceActivity screen, Activity picker) throws InterruptedException {
        // The picker sets its result as it finishes, so finishing is the signal that the result is
        // ready.
        waitFor(picker::isFinishing);
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        // Delivers the picker's result code and data to the requesting screen together with the
        // intent that started the picker.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static View row(RecyclerView list, int position) {
        // Without a layout pass the RecyclerView has no size and binds no rows, so it is measured
        // exactly 480×2000 and laid out. The method returns null while the position has no holder
        // yet.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }
}
