/*
 * Stores three recordings, opens the file tab and, from there, the batch screen. It selects all,
 * deselects the middle recording and deletes the rest. It then checks that the deleted recordings'
 * MP3, text and sentence files are gone, that only the kept row is left in the database, and that
 * the file tab refreshes to one row. A BackendStandIn server serves the app's API calls and is
 * stopped in finally even when an assertion fails.
 */
package com.sq.tool.record.moudle.ui.activity.file;

import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.store;
import static com.sq.tool.record.moudle.ui.fragment.file.StoredRecordings.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.db.DbManager;
import com.sq.tool.record.moudle.ui.activity.main.MainCenterActivity;
import com.sq.tool.record.moudle.ui.fragment.file.FileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ChoiceFilesHandleActivityTest {

    @Test
    public void selectedRecordingsAreDeletedWithTheirFilesAndRowsAndTheFileTabEmpties() throws Exception {
        // The times are one second apart, so the kept item sits in the middle whether the list
        // sorts newest or oldest first.
        long now = System.currentTimeMillis();
        FileItem first = store(RuntimeEnvironment.getApplication(), "一", 1, now - 2000);
        FileItem kept = store(RuntimeEnvironment.getApplication(), "二", 1, now - 1000);
        FileItem third = store(RuntimeEnvironment.getApplication(), "三", 1, now);
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("sq.record.api", backend.baseUrl());
        try (ActivityController<MainCenterActivity> main = Robolectric.buildActivity(MainCenterActivity.class).setup()) {
            main.get().binding().nav2.performClick();
            FileFragment files = null;
            // Takes the FileFragment among main's fragments. The last match wins if there is more
            // than one.
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof FileFragment) {
                    files = (FileFragment) fragment;
                }
            }
            RecyclerView fileList = files.binding().list;
            // Rows load asynchronously, so this waits for all three before opening the batch
            // screen.
            waitFor(() -> fileList.getAdapter().getItemCount() == 3);
            files.binding().cloudIv.performClick();
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            assertEquals(ChoiceFilesHandleActivity.class.getName(), next.getComponent().getClassName());

            // Built from the intent the file tab sent, so the batch screen gets the same extras.
            ChoiceFilesHandleActivity batch = Robolectric.buildActivity(ChoiceFilesHandleActivity.class, next).setup().get();
            RecyclerView list = batch.binding().list;
            waitFor(() -> list.getAdapter().getItemCount() == 3);
            ((View) batch.binding().selectAll.getParent()).performClick();
            assertEquals("已选择3个文件", batch.binding().title.getText().toString());
            assertEquals("全不选", batch.binding().selectAllTxt.getText().toString());
            // A RecyclerView creates no child views until it is measured and laid out. Without
            // this, getChildAt would return null.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 1000);
            // Child 1 is the middle recording, the kept one. Tapping it deselects it and the count
            // drops from three to two.
            list.getChildAt(1).performClick();
            assertEquals("已选择2个文件", batch.binding().title.getText().toString());

            ((ViewGroup) batch.binding().unenable.getParent()).getChildAt(0).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();

            for (FileItem gone : List.of(first, third)) {
                assertFalse(new File(gone.getMp3FilePath()).exists());
                assertFalse(new File(gone.getTranslateResultPath()).exists());
                assertFalse(new File(gone.getSentencesPath()).exists());
            }
            assertTrue(new File(kept.getMp3FilePath()).exists());
            List<FileItem> rows = DbManager.getInstance().allFileItems();
            assertEquals(1, rows.size());
            assertEquals(kept.getId(), rows.get(0).getId());
            assertTrue(batch.isFinishing());
            // The file tab reloads after the batch screen finishes, so its list shrinks from three
            // rows to one.
            waitFor(() -> fileList.getAdapter().getItemCount() == 1);
        } finally {
            backend.stop();
        }
    }
}
