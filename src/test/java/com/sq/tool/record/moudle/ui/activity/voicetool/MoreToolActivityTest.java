/*
 * Runs the Tool tab's conversion and cut flows on one library recording. Before each test, a
 * five-second wav is converted with FFmpegExUtil into an mp3 at the import path and inserted as an
 * AUDIO_IMPORT row. Storage permissions are granted, a BackendStandIn is started, and
 * MainCenterActivity opens on the Tool tab. Each test goes through MoreToolActivity's library tab
 * and taps the recording. It then expects exactly one new database row of the right type, a
 * FileDetailActivity started for that row, and an output file whose format and length are probed.
 * After each test the activity is closed and the backend stopped.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

import static com.sq.tool.record.UiWait.nextStarted;
import static com.sq.tool.record.UiWait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.FileUtils;
import com.sq.tool.record.moudle.tool.ffmpeg.FFmpegExUtil;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.cut.AudioCutActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.fragment.tool.ToolFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class MoreToolActivityTest {
    private BackendStandIn backend;
    private ActivityController<MainCenterActivity> main;
    private FileItem recording;

    @Before
    public void aRecordingInTheLibrary() throws Exception {
        File wav = TestAudio.writeWav(new File(RuntimeEnvironment.getApplication().getCacheDir(), "in.wav"), 44100, 5.0);
        File mp3 = new File(FileUtils.getImportFilePath(RuntimeEnvironment.getApplication(), "talk.mp3"));
        // The run result must be 0, so that the mp3 really exists before the row points at it.
        assertEquals(0, TestAudio.run(FFmpegExUtil.transformAudio(wav.getPath(), mp3.getPath())).result);
        // The reported length matches the five-second wav, because Robolectric's MediaPlayer
        // decodes nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        recording = new FileItem();
        recording.setFileName("talk");
        recording.setMp3FilePath(mp3.getPath());
        recording.setCreateTime(System.currentTimeMillis());
        recording.setFileType(FileType.AUDIO_IMPORT);
        // insert returns the new id, which newRow uses to tell the original row from the one a
        // tool adds.
        recording.setId(DbManager.getInstance().insert(recording));
        // Storage permissions are granted up front, so no permission request interrupts the flows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        main = Robolectric.buildActivity(MainCenterActivity.class).setup();
        // nav3 selects the Tool page, which tool() reads as fragment index 2.
        main.get().binding().nav3.performClick();
    }

    @After
    public void closeTheApp() {
        main.close();
        backend.stop();
    }

    @Test
    public void aLibraryRecordingConvertedToWavIsSavedAndItsDetailScreenOpens() throws Exception {
        tool().binding().layoutTools.itemAudioConversion.performClick();
        try (ActivityController<MoreToolActivity> screen = openLibraryTab(nextStarted(main.get()))) {
            // After the recording is picked, a dialog offers output formats, and btn_wav chooses
            // wav.
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_wav).performClick();

            Intent detail = nextStarted(screen.get());
            assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
            FileItem converted = newRow(FileType.AUDIO_CONVERSION);
            // The detail intent carries the FileItem as the serializable extra "file_item", and
            // its id must match the new row.
            assertEquals(converted.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
            File wav = new File(converted.getMp3FilePath());
            assertEquals("wav", TestAudio.probe(wav, "format=format_name"));
            // 5.0 s within 0.1 s means the whole recording was converted.
            assertEquals(5.0, Double.parseDouble(TestAudio.probe(wav, "format=duration")), 0.1);
        }
    }

    @Test
    public void aSpanSelectedOnTheWaveformIsCutIntoANewRecordingAndItsDetailScreenOpens() throws Exception {
        tool().binding().layoutTools.itemAudioCut.performClick();
        Intent toCut;
        try (ActivityController<MoreToolActivity> screen = openLibraryTab(nextStarted(main.get()))) {
            // The cut intent is taken before the library screen is closed, and the cut screen is
            // then built from it on its own.
            toCut = nextStarted(screen.get());
        }
        assertEquals(AudioCutActivity.class.getName(), toCut.getComponent().getClassName());
        try (ActivityController<AudioCutActivity> cut = Robolectric.buildActivity(AudioCutActivity.class, toCut).setup()) {
            // 20 ms of looper time is run before the handle and frame sizes are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View frame = cut.get().binding().clipsFrame;
            int handle = cut.get().binding().ivStart.getWidth();
            // With frame width w, frame left L and handle width h, the start handle moves to h + L
            // + 0.22·(w − 2h) and the end handle to h + 0.86·(w − h). The selected span must cut
            // about 3.0 s out of the 5 s recording, as checked at the end.
            drag(cut.get().binding().ivStart, handle + frame.getLeft() + 0.22f * (frame.getWidth() - 2 * handle));
            drag(cut.get().binding().ivEnd, handle + 0.86f * (frame.getWidth() - handle));
            cut.get().binding().cutBtn.performClick();

            Intent back = nextStarted(cut.get());
            assertEquals("cut_success", back.getStringExtra("action"));
            // The cut screen reports back to the main screen with action "cut_success", delivered
            // here as a new intent, and the main screen then opens the detail screen.
            main.newIntent(back);
        }
        Intent detail = nextStarted(main.get());
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        FileItem piece = newRow(FileType.AUDIO_CUT);
        assertEquals(piece.getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
        File mp3 = new File(piece.getMp3FilePath());
        assertEquals("mp3", TestAudio.probe(mp3, "format=format_name"));
        assertEquals(3.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.15);
    }

    private ToolFragment tool() {
        return (ToolFragment) main.get().getSupportFragmentManager().getFragments().get(2);
    }

    /** Opens the screen the Tool tab started, shows its library tab and taps the recording. */
    private ActivityController<MoreToolActivity> openLibraryTab(Intent intent) throws Exception {
        assertEquals(MoreToolActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MoreToolActivity> screen = Robolectric.buildActivity(MoreToolActivity.class, intent).setup();
        // Tab 1 is the library tab, whose fragment sits at index 1.
        screen.get().binding().tabLayout.getTabAt(1).select();
        FileListFragment library = (FileListFragment) screen.get().getSupportFragmentManager().getFragments().get(1);
        RecyclerView list = library.binding().list;
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Measuring with zero specs and laying out at 1000×1000 binds row 0, so its holder exists
        // for the click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        return screen;
    }

    private static void drag(View handle, float rawX) {
        long now = SystemClock.uptimeMillis();
        // Only an ACTION_MOVE at the given x and y 10 is dispatched, with no down or up event
        // around it.
        MotionEvent move = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, rawX, 10, 0);
        handle.dispatchTouchEvent(move);
        move.recycle();
    }

    private FileItem newRow(String type) {
        List<FileItem> rows = DbManager.getInstance().allFileItems();
        // Exactly two rows must exist: the original and the one the tool added, found by id in
        // either order.
        assertEquals(2, rows.size());
        FileItem row = rows.get(0).getId().equals(recording.getId()) ? rows.get(1) : rows.get(0);
        assertEquals(type, row.getFileType());
        return row;
    }
}
