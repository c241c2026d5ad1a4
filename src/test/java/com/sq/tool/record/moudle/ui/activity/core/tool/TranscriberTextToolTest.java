/*
 * Checks TranscriberTextTool.highLight on a real EditText. The newest or current sentence is
 * colored with one ForegroundColorSpan, and the first overload also moves the caret to the end of
 * the text.
 */
package com.sq.tool.record.moudle.ui.activity.core.tool;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TranscriberTextToolTest {

    @Test
    public void liveTextMarksTheNewestSentenceAndPutsTheCaretAtTheEnd() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        String content = "first sentence. second sentence.";

        TranscriberTextTool.highLight(content, "second sentence.", editText);

        Spanned text = editText.getText();
        assertEquals(content, text.toString());
        // "first sentence. " is 16 characters, so the newest sentence begins at index 16. Querying
        // 16 to 17 picks up only the span covering it.
        ForegroundColorSpan[] newest = text.getSpans(16, 17, ForegroundColorSpan.class);
        assertEquals(1, newest.length);
        assertEquals(Color.parseColor("#6292FF"), newest[0].getForegroundColor());
        assertEquals(16, text.getSpanStart(newest[0]));
        assertEquals(content.length(), editText.getSelectionStart());
    }

    @Test
    public void aLastSentenceWithoutClosingMarkIsMarkedToTheEnd() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());

        // The five characters hold one closing mark at index 2, so sentence 1 starts at index 3.
        // With no mark after it, its span has to run to the end, index 5.
        TranscriberTextTool.highLight("你好。再见", editText, 1, false);

        ForegroundColorSpan[] current = editText.getText().getSpans(3, 4, ForegroundColorSpan.class);
        assertEquals(Color.parseColor("#6292FF"), current[0].getForegroundColor());
        assertEquals(5, editText.getText().getSpanEnd(current[0]));
    }
}
