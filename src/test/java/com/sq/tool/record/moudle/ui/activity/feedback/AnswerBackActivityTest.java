/*
 * Fills the feedback form and taps save twice. The first tap, with content empty, must send
 * nothing. The second, with all three fields set, must reach the backend as exactly one entry.
 * Idling the main looper after each tap lets the posted request and its reply run before the
 * check.
 */
package com.sq.tool.record.moudle.ui.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sq.tool.record.StandInBackend;
import com.sq.tool.record.databinding.SqActivityFeedBackBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

/** J28: the feedback form refuses an empty field and sends a full one to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnswerBackActivityTest {

    /**
     * The rule provides the backend whose feedback list records what the form sent.
     */
    @Rule
    public final StandInBackend standIn = new StandInBackend();

    @Test
    public void anEmptyFieldIsRefusedAndAFullFormIsStored() {
        AnswerBackActivity activity = Robolectric.buildActivity(AnswerBackActivity.class).setup().get();
        SqActivityFeedBackBinding binding = activity.binding();
        binding.phone.setText("13600001234");
        binding.email.setText("user@example.com");

        // Content is still empty here, so the form must refuse without any request.
        binding.savePhoneSeting.performClick();
        // Any request would run from posted work, so idling first makes the empty check
        // meaningful.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.emptyList(), standIn.backend().feedback);

        binding.content.setText("录音转文字很好用");
        binding.savePhoneSeting.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Map equality compares entries only, so a TreeMap matches whatever map type the backend
        // stores.
        Map<String, String> stored = new TreeMap<>();
        stored.put("content", "录音转文字很好用");
        stored.put("email", "user@example.com");
        stored.put("phone", "13600001234");
        assertEquals(Collections.singletonList(stored), standIn.backend().feedback);
    }
}
