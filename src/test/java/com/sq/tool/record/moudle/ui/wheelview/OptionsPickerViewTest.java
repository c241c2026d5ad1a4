/*
 * Drives the three-level options picker dialog from OptionsPickerBuilder through its on-screen
 * lists under Robolectric. showPicker fills it with a 2×2×3 tree of scenes and shows it. The test
 * then finds the dialog's three ListView columns, picks a row in each and presses the confirm or
 * cancel text. The listener built in showPicker writes into the test's fields, adding each
 * confirmed index triple to chosen and counting cancels. Every helper idles the main looper after
 * acting, so the assertions read results that the dialog has already delivered.
 */
package com.sq.tool.record.moudle.ui.wheelview;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.sq.tool.record.data.bean.Scene;
import com.sq.tool.record.data.bean.SceneChild;
import com.sq.tool.record.data.bean.XScene;
import com.sq.tool.record.moudle.ui.wheelview.listener.OnOptionsSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OptionsPickerViewTest {

    /**
     * Index triples from onOptionsSelect, one per confirm, in call order; shared by both dialogs
     * the test opens.
     */
    private final List<int[]> chosen = new ArrayList<>();
    private int cancels;

    @Test
    public void confirmReturnsTheThreeChosenIndexesAndCancelReachesTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showPicker(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        collectListViews(dialog.getWindow().getDecorView(), columns);
        // One ListView per level, in the depth-first order collectListViews visits them, which the
        // test takes as levels 1, 2 and 3.
        assertEquals(3, columns.size());

        clickItem(columns.get(0), 1);
        clickItem(columns.get(1), 1);
        // Picking row 1 in each of the first two columns must have refilled the third column with
        // scene 1-1's children, so its first row reads child 1-1-0.
        assertEquals("child 1-1-0", textOfItem(columns.get(2), 0));
        clickItem(columns.get(2), 2);
        // 确定 is the confirm text; pressing it must report exactly the picked triple {1, 1, 2} and
        // dismiss the dialog.
        clickText(dialog, "确定");

        assertEquals(1, chosen.size());
        assertArrayEquals(new int[]{1, 1, 2}, chosen.get(0));
        assertFalse(dialog.isShowing());

        showPicker(activity);
        Dialog second = ShadowDialog.getLatestDialog();
        // 取消 on a fresh dialog must reach onOptionCancle once, add nothing to chosen and close
        // that dialog.
        clickText(second, "取消");
        assertEquals(1, cancels);
        assertEquals(1, chosen.size());
        assertFalse(second.isShowing());
    }

    private void showPicker(Activity activity) {
        List<XScene> level1 = new ArrayList<>();
        List<List<Scene>> level2 = new ArrayList<>();
        List<List<List<SceneChild>>> level3 = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            XScene xScene = new XScene();
            xScene.setTitle("scene " + i);
            level1.add(xScene);
            List<Scene> scenes = new ArrayList<>();
            List<List<SceneChild>> childrenOfScenes = new ArrayList<>();
            for (int j = 0; j < 2; j++) {
                Scene scene = new Scene();
                scene.setTitle("scene " + i + "-" + j);
                scenes.add(scene);
                List<SceneChild> children = new ArrayList<>();
                for (int k = 0; k < 3; k++) {
                    SceneChild child = new SceneChild();
                    child.setTitle("child " + i + "-" + j + "-" + k);
                    children.add(child);
                }
                childrenOfScenes.add(children);
            }
            level2.add(scenes);
            level3.add(childrenOfScenes);
        }
        // Every level starts at index 0 and five rows are visible; the anonymous listener writes
        // into this test instance's fields.
        OptionsPickerView<Object> picker = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                chosen.add(new int[]{options1, option2, options3});
            }

            @Override
            public void onOptionCancle() {
                cancels++;
            }
        }).setItemVisibleCount(5).setSelectOptions(0, 0, 0).build();
        // The raw List casts let the bean lists pass where the picker's Object type parameter is
        // expected.
        picker.setPicker((List) level1, (List) level2, (List) level3);
        picker.show();
        // Runs what show posted to the main looper before the caller inspects the dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk of the view tree; a ListView is collected without searching inside it.
     */
    private static void collectListViews(View view, List<ListView> found) {
        if (view instanceof ListView) {
            found.add((ListView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectListViews(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    private static void clickItem(ListView listView, int position) {
        // Fires the list's item click listener as a tap on that row would, with null as the
        // clicked view and the position also passed as the row id.
        listView.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOfItem(ListView listView, int position) {
        // Builds the row through the adapter rather than reading a child view, so the row need not
        // be on screen; each row must be a TextView or the cast throws.
        return ((TextView) listView.getAdapter().getView(position, null, listView)).getText().toString();
    }

    private static void clickText(Dialog dialog, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Finds views whose text contains the given string and clicks the first; if none match,
        // get(0) throws IndexOutOfBoundsException.
        dialog.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
