/*
 * Runs the two ways of importing audio under Robolectric and checks the imported row and MP3. In
 * the first, Home's import screen scans external storage, a search narrows its list, and a tap
 * imports the file, returning to main, which opens the detail screen. In the second, the import
 * screen's file browser picks a file and returns it as an activity result. The before method
 * writes two 2-second WAV files to external storage and gives every media source a fixed duration.
 * nextStarted and waitFor come from UiWait.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.sq.tool.record.UiWait.nextStarted;
import static com.sq.tool.record.UiWait.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.data.bean.FileType;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.tool.ffmpeg.TestAudio;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ImportFileActivityTest {

    @Before
    public void aRecordingInStorage() throws Exception {
        // Both files go in the Music folder, so the scan lists two items before any search.
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        TestAudio.writeWav(new File(music, "memo.wav"), 44100, 2.0);
        TestAudio.writeWav(new File(music, "birdsong.wav"), 44100, 2.0);
        // Every media source reports a duration of 2000 ms, so screens that read the duration get
        // one without decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @Test
    public void aScannedRecordingFoundBySearchAndTappedIsImportedAndItsDetailScreenOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            // Assumes Home is the first fragment main adds.
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            home.binding().head.importAudioImg.performClick();
            Intent toImport = nextStarted(main.get());
            assertEquals(ImportFileActivity.class.getName(), toImport.getComponent().getClassName());

            try (ActivityController<ImportFileActivity> screen = Robolectric.buildActivity(ImportFileActivity.class, toImport).setup()) {
                ImportFileActivity activity = screen.get();
                // Tab 3 and fragment 3 are taken to be the same list, which holds both WAV files.
                activity.binding().tabLayout.getTabAt(3).select();
                ImportFileListFragment other = (ImportFileListFragment) activity.getSupportFragmentManager().getFragments().get(3);
                RecyclerView list = other.binding().list;
                waitFor(() -> list.getAdapter().getItemCount() == 2);
                activity.binding().searchEdit.setText("memo");
                // The search runs on the IME search action, not on each keystroke, so the action
                // is sent after the text is set.
                activity.binding().searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
                waitFor(() -> list.getAdapter().getItemCount() == 1);
                // Unspecified measure specs, then a layout, make the list bind row 0 so it can be
                // clicked.
                list.measure(0, 0);
                list.layout(0, 0, 1000, 1000);
                list.findViewHolderForAdapterPosition(0).itemView.performClick();

                // The import screen finishes and starts main with action import_success.
                // main.newIntent passes that intent to main, which then starts the detail screen.
                Intent back = nextStarted(activity);
                assertTrue(activity.isFinishing());
                assertEquals("import_success", back.getStringExtra("action"));
                main.newIntent(back);
            }
            assertImportedAndDetailOpens(nextStarted(main.get()));
        } finally {
            backend.stop();
        }
    }

    @Test
    public void aFileChosenInTheFileBrowserIsImported() throws Exception {
        // Marking storage as mounted lets the browser list external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ImportFileActivity.class).putExtra("home_or_file_import", true);
        try (ActivityController<ImportFileActivity> screen = Robolectric.buildActivity(ImportFileActivity.class, start).setup()) {
            ImportFileActivity activity = screen.get();
            ViewGroup titleRow = (ViewGroup) activity.binding().titleBarText.getParent();
            // The click target is the view right after the title text in its row, which opens
            // FileManagerActivity.
            titleRow.getChildAt(titleRow.indexOfChild(activity.binding().titleBarText) + 1).performClick();
            Intent toBrowser = nextStarted(activity);
            assertEquals(FileManagerActivity.class.getName(), toBrowser.getComponent().getClassName());

            try (ActivityController<FileManagerActivity> browser = Robolectric.buildActivity(FileManagerActivity.class, toBrowser).setup()) {
                ListView files = browser.get().binding().fileListView;
                clickRowNamed(files, "Music");
                clickRowNamed(files, "memo.wav");
                assertTrue(browser.get().isFinishing());
                // The browser's result is handed back to the import screen as if it had returned.
                // The import screen then imports the file and starts main.
                shadowOf(activity).receiveResult(toBrowser, shadowOf(browser.get()).getResultCode(), shadowOf(browser.get()).getResultIntent());
            }
            Intent back = nextStarted(activity);
            assertEquals(MainCenterActivity.class.getName(), back.getComponent().getClassName());
            assertEquals("import_success", back.getStringExtra("action"));
            assertEquals("memo.mp3", ((FileItem) back.getSerializableExtra("file_item")).getFileName());
        }
    }

    /**
     * Scans the adapter's FileItemKt rows for an exact name match and clicks the first one found.
     * It throws an AssertionError when there is none.
     */
    private static void clickRowNamed(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((FileItemKt) list.getAdapter().getItem(i)).getName().equals(name)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    /**
     * Checks that the detail screen opens with auto_file_transcriber set and that the database
     * holds exactly that one row, typed AUDIO_IMPORT. It also probes the stored file: it must be
     * MP3 with the WAV's 2-second length, within 0.1 s.
     */
    private static void assertImportedAndDetailOpens(Intent detail) throws Exception {
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getBooleanExtra("auto_file_transcriber", false));
        FileItem item = (FileItem) detail.getSerializableExtra("file_item");
        List<FileItem> rows = DbManager.getInstance().allFileItems();
        assertEquals(1, rows.size());
        assertEquals(item.getId(), rows.get(0).getId());
        assertEquals(FileType.AUDIO_IMPORT, rows.get(0).getFileType());
        assertEquals("memo.mp3", rows.get(0).getFileName());
        File mp3 = new File(rows.get(0).getMp3FilePath());
        assertEquals("mp3", TestAudio.probe(mp3, "format=format_name"));
        assertEquals(2.0, Double.parseDouble(TestAudio.probe(mp3, "format=duration")), 0.1);
    }
}
