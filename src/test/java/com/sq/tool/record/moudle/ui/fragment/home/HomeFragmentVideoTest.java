/*
 * Tests the video-to-text entry in the Home tab header, from the tap to the saved result. A
 * generated mp4 is placed in external storage, and the picker intent is answered with RESULT_OK
 * and a file URI for it. The test then expects exactly one row of type VIDEO_TO_TEXT and the
 * detail screen opened for that row. The saved audio is checked through TestAudio.probe.
 */
package com.sq.tool.record.moudle.ui.fragment.home;

import static com.sq.tool.record.UiWait.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentVideoTest {

    @Test
    public void aVideoPickedForTextHasItsAudioSavedAndItsDetailScreenOpens() throws Exception {
        File mp4 = TestAudio.writeMp4(Environment.getExternalStorageDirectory());
        // Storage read and write are granted before the tap, so the flow runs as it would for a
        // user who has already allowed both.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            home.binding().head.videoToTextImg.performClick();

            Intent picker = nextStarted(main.get());
            assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
            assertEquals("video/mp4", picker.getType());
            // receiveResult hands the picked file to the activity as the reply to the picker
            // intent just read.
            shadowOf(main.get()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));

            Intent detail = nextStarted(main.get());
            assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
            List<FileItem> rows = DbManager.getInstance().allFileItems();
            assertEquals(1, rows.size());
            // The detail screen must receive the very row that was saved, matched by id.
            assertEquals(rows.get(0).getId(), ((FileItem) detail.getSerializableExtra("file_item")).getId());
            assertEquals(FileType.VIDEO_TO_TEXT, rows.get(0).getFileType());
            File mp3 = new File(rows.get(0).getMp3FilePath());
            // The saved audio must be mp3 at 16000 Hz and last 3.0 s within 0.1 s, so any duration
            // from 2.9 to 3.1 s passes.
            assertEquals("mp3", TestAudio.probe(mp3, "format=format_name"));
            assertEquals("16000", TestAudio.probe(mp3, "stream=sample_rate"));
            assertEquals(3.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.1);
        } finally {
            backend.stop();
        }
    }
}
