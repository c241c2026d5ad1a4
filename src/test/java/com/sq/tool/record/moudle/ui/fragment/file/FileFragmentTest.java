/*
 * Drives the File tab of MainCenterActivity under Robolectric, using recordings written by
 * StoredRecordings.store, and checks search with highlighting, both sort orders, opening a
 * recording, inline playback, rename, delete and share. Each test stores its recordings before
 * showFileTab builds the activity, so the first load of the list already holds them. The helpers
 * shownNames, row and rowText force a fixed-size layout of the RecyclerView before reading it,
 * because a list that has not been laid out has no child rows. List refreshes finish later, so
 * tests poll a condition with waitFor instead of sleeping a fixed time.
 */
package com.sq.tool.record.moudle.ui.fragment.file;

import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.store;
import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;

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
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** The File tab: search, sort, open, quick play, rename, delete and share of stored recordings. */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    /**
     * Started before each test and stopped after it; its base URL goes to the app through two
     * system properties.
     */
    private BackendStandIn backend;
    /**
     * Stays null until showFileTab runs, which is why stop checks it before closing.
     */
    private ActivityController<MainCenterActivity> main;
    /**
     * Found by scanning the activity's fragments after the tab switch, not created by the test.
     */
    private FileFragment files;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        // Both properties get the same URL, and they are set before any activity is built in the
        // test.
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
    }

    @After
    public void stop() {
        // Null when a test fails or ends before showFileTab has built the activity.
        if (main != null) {
            main.close();
        }
        backend.stop();
    }

    @Test
    public void searchWaitsForTheTypingToSettleAndMarksTheWordSortGoesBothWaysAndATapOpensTheFile() throws Exception {
        // Creation times are one second apart, so the newest-first default order is fixed: 周五会议,
        // then 访谈记录, then 周一会议. The third argument differs per recording (2, 6, 4), and the size
        // sorts below follow it.
        long now = System.currentTimeMillis();
        store(RuntimeEnvironment.getApplication(), "周一会议", 2, now - 3000);
        store(RuntimeEnvironment.getApplication(), "访谈记录", 6, now - 2000);
        store(RuntimeEnvironment.getApplication(), "周五会议", 4, now - 1000);
        showFileTab();
        assertEquals(List.of("周五会议", "访谈记录", "周一会议"), shownNames());

        TextView search = files.binding().searchView.searchEdit;
        search.setText("会议");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 590 ms after the search action the list still shows all three rows, so the filter runs
        // only after a longer quiet period. waitFor then waits for the filtered result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(590));
        assertEquals(3, shownNames().size());
        waitFor(() -> shownNames().size() == 2);
        assertEquals(List.of("周五会议", "周一会议"), shownNames());
        // Row 0 is 周五会议, the newer match. Only the searched word inside it carries a colour span,
        // and there is exactly one such span.
        Spanned marked = (Spanned) rowText(0, R.id.file_name);
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#1E75F8"), spans[0].getForegroundColor());
        assertEquals("会议", marked.subSequence(marked.getSpanStart(spans[0]), marked.getSpanEnd(spans[0])).toString());

        // Clearing the box must bring back the full list of three.
        files.binding().searchView.imgClearEdit.performClick();
        waitFor(() -> shownNames().size() == 3);

        // sortBy waits until the order changes, so each choice here must give a different order
        // from the one before it. This sequence does that at every step, and it ends back at
        // newest first.
        sortBy(R.id.btn_file_size_desc);
        assertEquals(List.of("访谈记录", "周五会议", "周一会议"), shownNames());
        sortBy(R.id.btn_file_size_asc);
        assertEquals(List.of("周一会议", "周五会议", "访谈记录"), shownNames());
        sortBy(R.id.btn_create_time_asc);
        assertEquals(List.of("周一会议", "访谈记录", "周五会议"), shownNames());
        sortBy(R.id.btn_create_time_desc);
        assertEquals(List.of("周五会议", "访谈记录", "周一会议"), shownNames());

        // After the newest-first sort, row 1 is 访谈记录. It has never been opened, so its new-item
        // marker shows.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.is_new).getVisibility());
        row(1).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("访谈记录", ((FileItem) detail.getSerializableExtra("file_item")).getFileName());
        // The test expects index 1 of allFileItems to be the opened recording. Opening it writes
        // "has_read" into that item's fifth ext field.
        assertEquals("has_read", DbManager.getInstance().allFileItems().get(1).getExtJson5());
        // The marker hides only after the list rebinds. Row 0 was not opened, so it keeps its
        // marker.
        waitFor(() -> row(1).findViewById(R.id.is_new).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.is_new).getVisibility());
    }

    @Test
    public void theRowsPlayButtonPlaysWithItsSeekBarAndPlaybackStopsOnTabChangeAndOnPause() throws Exception {
        // Each media source reports a 4000 ms duration with no preparation delay. That gives the
        // 00:00:04 label and the progress values below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        store(RuntimeEnvironment.getApplication(), "采访", 4, System.currentTimeMillis());
        showFileTab();

        row(0).findViewById(R.id.operation_icon).performClick();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_play).getVisibility());
        assertEquals("00:00:04", rowText(0, R.id.tv_play_duration).toString());
        waitFor(() -> files.mWlMedia.isPlaying());
        // Rebinding every row must keep the playing row's panel open, so play state survives
        // notifyDataSetChanged.
        files.binding().list.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_play).getVisibility());
        SeekBar seekBar = row(0).findViewById(R.id.seek_bar);
        // After 1.1 s the clock reads 00:00:01. 1100 of 4000 ms is about 27 on a 0–100 bar, so the
        // assertion accepts the range 25 to 49.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("00:00:01", rowText(0, R.id.tv_play_time).toString());
        assertTrue(seekBar.getProgress() >= 25 && seekBar.getProgress() < 50);
        // A user drag to 75 maps to 75% of 4000 ms, which is 3000 ms, shown as 00:00:03.
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 75, true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:03", rowText(0, R.id.tv_play_time).toString());
        assertEquals(75, seekBar.getProgress());

        // Switching to another tab stops playback.
        main.get().binding().nav3.performClick();
        assertFalse(files.mWlMedia.isPlaying());

        main.get().binding().nav2.performClick();
        // Coming back to the tab shows the row's play panel collapsed.
        assertEquals(View.GONE, row(0).findViewById(R.id.layout_play).getVisibility());
        row(0).findViewById(R.id.operation_icon).performClick();
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.layout_play).getVisibility());
        waitFor(() -> files.mWlMedia.isPlaying());
        // Pausing the activity also stops playback.
        main.pause();
        assertFalse(files.mWlMedia.isPlaying());
    }

    @Test
    public void renamingARecordingSavesTheNameAndTheListShowsIt() throws Exception {
        FileItem stored = store(RuntimeEnvironment.getApplication(), "录音1", 1, System.currentTimeMillis());
        showFileTab();

        row(0).findViewById(R.id.more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.operation_3).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.dialog_edit);
        assertEquals("录音1", name.getText().toString());
        // The surrounding spaces are trimmed before the name is saved.
        name.setText("  项目周会  ");
        rename.findViewById(R.id.ok).performClick();

        // The database holds the new name right after the click, but the list updates later.
        assertEquals("项目周会", DbManager.getInstance().queryItemById(stored.getId()).getFileName());
        waitFor(() -> shownNames().equals(List.of("项目周会")));
    }

    @Test
    public void deletingOneRecordingRemovesItsFilesAndItsRow() throws Exception {
        FileItem kept = store(RuntimeEnvironment.getApplication(), "保留", 1, System.currentTimeMillis() - 1000);
        FileItem gone = store(RuntimeEnvironment.getApplication(), "删除", 1, System.currentTimeMillis());
        showFileTab();
        // Newest first, so row 0 is the recording to delete.
        assertEquals(List.of("删除", "保留"), shownNames());

        row(0).findViewById(R.id.more).performClick();
        // The delete entry opens a confirmation dialog, and ok performs the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.operation_4).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

        // All three files of the deleted recording are removed, while the kept recording's audio
        // stays.
        assertFalse(new File(gone.getMp3FilePath()).exists());
        assertFalse(new File(gone.getTranslateResultPath()).exists());
        assertFalse(new File(gone.getSentencesPath()).exists());
        assertTrue(new File(kept.getMp3FilePath()).exists());
        assertNull(DbManager.getInstance().queryItemById(gone.getId()));
        waitFor(() -> shownNames().equals(List.of("保留")));
    }

    @Test
    public void sharingTheAudioFileOffersItThroughTheSystemChooser() throws Exception {
        FileItem stored = store(RuntimeEnvironment.getApplication(), "分享", 1, System.currentTimeMillis());
        showFileTab();

        row(0).findViewById(R.id.share).performClick();
        RecyclerView tiles = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The share dialog's list has no tiles until it is measured and laid out. Tile 0 shares
        // the audio.
        tiles.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 480, 200);
        tiles.getChildAt(0).performClick();

        Intent chooser = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/mpeg", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file is offered through a content URI from the app's FileProvider authority, not as
        // a file path.
        assertEquals("content", uri.getScheme());
        assertEquals("com.sq.tool.record.fileprovider", uri.getAuthority());
        // Querying the URI returns the recording name plus .mp3 as the display name, and the
        // file's byte length as the size.
        try (Cursor shared = main.get().getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(shared.moveToFirst());
            assertEquals("分享.mp3", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertEquals(new File(stored.getMp3FilePath()).length(), shared.getLong(shared.getColumnIndex(OpenableColumns.SIZE)));
        }
    }

    private void showFileTab() throws InterruptedException {
        // setup takes the activity through create, start and resume.
        main = Robolectric.buildActivity(MainCenterActivity.class).setup();
        // The second nav item selects page index 1, the File tab.
        main.get().binding().nav2.performClick();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileFragment) {
                files = (FileFragment) fragment;
            }
        }
        assertEquals(1, main.get().binding().mPager.getCurrentItem());
        // Waits until the adapter has items and laid-out rows are readable.
        waitFor(() -> files.binding().list.getAdapter().getItemCount() > 0 && !shownNames().isEmpty());
    }

    private void sortBy(int choice) throws InterruptedException {
        List<String> before = shownNames();
        // This view opens the sort dialog. choice is the id of one of its sort buttons.
        files.binding().addFolderTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor(() -> !shownNames().equals(before));
    }

    private List<String> shownNames() {
        RecyclerView list = files.binding().list;
        // A 2000-pixel height is enough to lay out every row used in these tests. Rows outside the
        // laid-out area would be missing from the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.file_name)).getText().toString());
        }
        return names;
    }

    private View row(int position) {
        // Called only for its layout side effect, so that getChildAt finds the row.
        shownNames();
        return files.binding().list.getChildAt(position);
    }

    private CharSequence rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText();
    }
}
