/*
 * Tests the Home tab's recent list, filled from recordings stored before MainCenterActivity is
 * built. Each test starts its own BackendStandIn after storing and sets only the api property. The
 * activity controller is closed through try-with-resources, and the backend is stopped in finally.
 * Rows are read after rows forces a layout, and every result that arrives later is awaited with
 * waitFor.
 */
package com.sq.tool.record.moudle.ui.fragment.home;

import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.store;
import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.ui.activity.FileDetailActivity;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void theRecentListMarksUnopenedRecordingsNewAndATapOpensOneAndDropsTheMark() throws Exception {
        FileItem opened = store(RuntimeEnvironment.getApplication(), "旧录音", 1, System.currentTimeMillis() - 1000);
        // Marking the older recording has_read leaves only the newer one unread, so exactly one
        // row should carry the new mark.
        DbManager.getInstance().updateStatus(opened.getId(), "has_read");
        store(RuntimeEnvironment.getApplication(), "新录音", 1, System.currentTimeMillis());
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            HomeFragment home = null;
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof HomeFragment) {
                    home = (HomeFragment) fragment;
                }
            }
            RecyclerView list = home.binding().list;
            // Both the adapter count and the laid-out child count must reach 2, because the
            // adapter can hold items before any row view exists.
            waitFor(() -> list.getAdapter().getItemCount() == 2 && rows(list) == 2);
            assertEquals("新录音", ((TextView) list.getChildAt(0).findViewById(R.id.file_name)).getText().toString());
            assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.is_new).getVisibility());
            assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.is_new).getVisibility());

            // Tapping the newest row must open FileDetailActivity with that item and item_onclick
            // set to true. Its new mark must then turn invisible once the list refreshes.
            list.getChildAt(0).performClick();
            Intent detail = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
            assertEquals("新录音", ((FileItem) detail.getSerializableExtra("file_item")).getFileName());
            assertTrue(detail.getBooleanExtra("item_onclick", false));
            waitFor(() -> rows(list) == 2 && list.getChildAt(0).findViewById(R.id.is_new).getVisibility() == View.INVISIBLE);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void playOnASecondRowStopsTheFirstAndPlaysTheSecond() throws Exception {
        store(RuntimeEnvironment.getApplication(), "第一条", 3, System.currentTimeMillis() - 1000);
        store(RuntimeEnvironment.getApplication(), "第二条", 3, System.currentTimeMillis());
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            // Takes Home as the first fragment in the manager, unlike the type search in the first
            // test, so this test relies on Home being added first.
            HomeFragment home = (HomeFragment) main.get().getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = home.binding().list;
            waitFor(() -> list.getAdapter().getItemCount() == 2 && rows(list) == 2);
            list.getChildAt(0).findViewById(R.id.operation_icon).performClick();
            waitFor(home::isPlaying);
            list.getChildAt(1).findViewById(R.id.operation_icon).performClick();
            // This second wait can pass at once if the first row is still playing. The play panel
            // checks below are what show that playback moved to the second row.
            waitFor(home::isPlaying);
            assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.layout_play).getVisibility());
            assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.layout_play).getVisibility());
        } finally {
            backend.stop();
        }
    }

    /**
     * Measures and lays out at 480 by 1000 px so the RecyclerView creates its row views, then
     * returns how many it made.
     */
    private static int rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1000);
        return list.getChildCount();
    }
}
