/*
 * Checks that audio shared into the app with ACTION_SEND reaches MainCenterActivity, is converted
 * to an mp3 saved as an imported row, and shows up in the Home list. sendWav writes a real
 * two-second wav, registers it with Robolectric's content resolver under another app's content
 * URI, and fixes the reported media duration. Each test then starts a BackendStandIn, points the
 * app's system properties at it before building the activity, and polls until the Home adapter
 * holds one item. The backend is stopped in finally, so a failed assertion still shuts it down.
 */
package com.sq.tool.record.moudle.ui.activity.main;

import static com.sq.tool.record.UiWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MainCenterActivityShareTest {

    @Test
    public void audioSentFromAnotherAppIsImportedAndListed() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent send = sendWav(app, "voice-note.wav");
        // Resolving against the package manager uses the manifest's intent filters, so this
        // asserts MainCenterActivity is the declared handler for an audio/wav send.
        ResolveInfo handler = app.getPackageManager().resolveActivity(send, 0);
        assertEquals(MainCenterActivity.class.getName(), handler.activityInfo.name);

        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        // Makes the intent explicit with the resolved class, so the activity built below is
        // exactly the one found above.
        send.setClassName(app, handler.activityInfo.name);
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class, send).setup()) {
            // Home is expected to be the first fragment of the activity.
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            // The import finishes asynchronously, so the list is polled until the single imported
            // row appears.
            waitFor(() -> home.binding().list.getAdapter().getItemCount() == 1);

            List<FileItem> rows = DbManager.getInstance().allFileItems();
            assertEquals(1, rows.size());
            assertEquals(FileType.AUDIO_IMPORT, rows.get(0).getFileType());
            // The expected name comes from the last URI segment, "voice-note.wav", with its
            // extension swapped for mp3.
            assertEquals("voice-note.mp3", rows.get(0).getFileName());
            File mp3 = new File(rows.get(0).getMp3FilePath());
            assertEquals("mp3", TestAudio.probe(mp3, "format=format_name"));
            // 2.0 s within 0.1 s matches the two-second wav written by sendWav.
            assertEquals(2.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.1);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void audioSentWithoutAnExtensionInItsNameIsImported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The URI name here has no extension, yet the same "voice-note.mp3" is expected, so the
        // app must append the extension rather than only replace one.
        Intent send = sendWav(app, "voice-note").setClass(app, MainCenterActivity.class);
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class, send).setup()) {
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            waitFor(() -> home.binding().list.getAdapter().getItemCount() == 1);
            assertEquals("voice-note.mp3", DbManager.getInstance().allFileItems().get(0).getFileName());
        } finally {
            backend.stop();
        }
    }

    /** A send intent for a two-second wav that another app offers under the given name. */
    private static Intent sendWav(Application app, String name) throws Exception {
        // The file on disk always has the same name; only the URI's last segment, which the app
        // sees as the shared name, follows the name argument. It is sampled at 44100 Hz.
        File wav = TestAudio.writeWav(new File(app.getCacheDir(), "voice-note.wav"), 44100, 2.0);
        Uri shared = Uri.parse("content://com.other.chat.files/voice/" + name);
        // The stream is handed out for this URI, and a FileInputStream can be read only once.
        shadowOf(app.getContentResolver()).registerInputStream(shared, new FileInputStream(wav));
        // Robolectric's MediaPlayer decodes nothing, so every source is reported as 2000 ms long
        // to match the wav.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        return new Intent(Intent.ACTION_SEND).setType("audio/wav").putExtra(Intent.EXTRA_STREAM, shared);
    }
}
