package com.sq.tool.record.moudle.ui.fragment.file;

import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.store;
import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendStandIn;

/** The File tab: search, sort, open, quick play, rename, delete and share of stored recordings. */
@RunWith(RobolectricTestRunner.class)
public class FileFragmentTest {

    private BackendStandIn backend;
    private ActivityController<MainCenterActivity> main;
    private FileFragment files;

    @Before
    public void openFileTab() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        System.setProperty("sq.record.web", backend.baseUrl());
    }

    @After
    public void close() {
        if (main != null) {
            main.close();
        }
        backend.stop();
    }

    @Test
    public void searchWaitsForTheTypingToSettleAndMarksTheWordSortGoesBothWaysAndATapOpensTheFile() throws Exception {
        long now = System.currentTimeMillis();
        store(RuntimeEnvironment.getApplication(), "周一会议", 2, now - 3000);
        store(RuntimeEnvironment.getApplication(), "访谈记录", 6, now - 2000);
        store(RuntimeEnvironment.getApplication(), "周五会议", 4, now - 1000);
        showFileTab();
        assertEquals(List.of("周五会议", "访谈记录", "周一会议"), shownNames());

        TextView search = files.binding().searchView.searchEdit;
        search.setText("会议");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(590));
        assertEquals(3, shownNames().size());
        waitFor(() -> shownNames().size() == 2);
        assertEquals(List.of("周五会议", "周一会议"), shownNames());
        Spanned marked = (Spanned) rowText(0, R.id.file_name);
        ForegroundColorSpan[] spans = marked.getSpans(0, marked.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.parseColor("#1E75F8"), spans[0].getForegroundColor());
        assertEquals("会议", marked.subSequence(marked.getSpanStart(spans[0]), marked.getSpanEnd(spans[0])).toString());

        files.binding().searchView.imgClearEdit.performClick();
        waitFor(() -> shownNames().size() == 3);

        sortBy(R.id.btn_file_size_desc);
        assertEquals(List.of("访谈记录", "周五会议", "周一会议"), shownNames());
        sortBy(R.id.btn_file_size_asc);
        assertEquals(List.of("周一会议", "周五会议", "访谈记录"), shownNames());
        sortBy(R.id.btn_create_time_asc);
        assertEquals(List.of("周一会议", "访谈记录", "周五会议"), shownNames());
        sortBy(R.id.btn_create_time_desc);
        assertEquals(List.of("周五会议", "访谈记录", "周一会议"), shownNames());

        assertEquals(View.VISIBLE, row(1).findViewById(R.id.is_new).getVisibility());
        row(1).performClick();
        Intent detail = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(FileDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("访谈记录", ((FileItem) detail.getSerializableExtra("file_item")).getFileName());
        assertEquals("has_read", DbManager.getInstance().allFileItems().get(1).getExtJson5());
        waitFor(() -> row(1).findViewById(R.id.is_new).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.is_new).getVisibility());
    }

    private void showFileTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainCenterActivity.class).setup();
        main.get().binding().nav2.performClick();
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileFragment) {
                files = (FileFragment) fragment;
            }
        }
        assertEquals(1, main.get().binding().mPager.getCurrentItem());
        waitFor(() -> files.binding().list.getAdapter().getItemCount() > 0 && !shownNames().isEmpty());
    }

    private void sortBy(int choice) throws InterruptedException {
        List<String> before = shownNames();
        files.binding().addFolderTv.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor(() -> !shownNames().equals(before));
    }

    private List<String> shownNames() {
        RecyclerView list = files.binding().list;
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
        shownNames();
        return files.binding().list.getChildAt(position);
    }

    private CharSequence rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText();
    }
}
