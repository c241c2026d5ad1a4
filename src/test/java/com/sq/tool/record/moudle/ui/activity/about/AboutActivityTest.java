/*
 * Builds AboutActivity with Robolectric and checks three things: its data binding is attached to
 * the root view, the binding holds the activity's view model, and the version text is shown. It
 * then checks that a click on the back ripple finishes the screen.
 */
package com.sq.tool.record.moudle.ui.activity.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import androidx.databinding.DataBindingUtil;

import com.sq.tool.record.databinding.SqActivityAboutBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theLayoutBindsAndTheBackViewClosesTheScreen() {
        // setup() runs the activity through create, start and resume, so the layout is inflated
        // and bound before the checks. The try block closes the controller when the test ends.
        try (ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup()) {
            AboutActivity activity = controller.get();
            SqActivityAboutBinding binding = activity.binding();

            // DataBindingUtil.getBinding returns the binding stored on the root view. If it is the
            // same object, the activity inflated its layout through data binding.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
            assertSame(activity.getViewModel(), binding.getModel());
            assertEquals("1.1.117", binding.tvAppVersion.getText().toString());
            assertFalse(activity.isFinishing());

            binding.rippleBack.performClick();

            assertTrue(activity.isFinishing());
        }
    }
}
