/*
 * Colors parts of an EditText's text with foreground spans to mark a found match or the sentence
 * being followed. Each overload builds a new SpannableStringBuilder from the given text and sets a
 * before color and a highlight color. Two of them also set an after color. Each then replaces the
 * EditText content. Empty text returns without touching the view.
 */
package com.sq.tool.record.moudle.ui.activity.core.tool;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

public class TranscriberTextTool {

    /**
     * Highlights from the last occurrence of sub through the end of content, not just sub itself,
     * and then moves the cursor to the end. Example: content abcabc with sub bc gives index 4, so
     * 0 to 4 keep the first color and 4 to 6 get the highlight.
     */
    public static void highLight(String content, String sub, EditText editText) {
        if (TextUtils.isEmpty(content) || TextUtils.isEmpty(sub)) {
            return;
        }
        if (content.lastIndexOf(sub) < 0) {
            return;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(content);
        int index = content.lastIndexOf(sub);
        ForegroundColorSpan beforeSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        style.setSpan(beforeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#6292FF"));
        style.setSpan(highlightSpan, index, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setText(style);
        editText.setSelection(content.length());
    }

    /**
     * The caller supplies the match position. index plus the length of nextTxt must not exceed the
     * length of fullTxt, or setSpan throws. Unlike the other overloads, this one does not move the
     * selection.
     */
    public static void highLight(String fullTxt, int index, String nextTxt, EditText editText) {
        if (TextUtils.isEmpty(fullTxt) || TextUtils.isEmpty(nextTxt)) {
            return;
        }
        if (index < 0) {
            return;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(fullTxt);
        ForegroundColorSpan beforeSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        style.setSpan(beforeSpan, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#6292FF"));
        style.setSpan(highlightSpan, index, index + nextTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan afterSpan = new ForegroundColorSpan(Color.parseColor("#757575"));
        style.setSpan(afterSpan, index + nextTxt.length(), fullTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setText(style);
    }

    public static void highLight(String fullContent, EditText editText, int currentSentenceIndex, boolean blueToEnd) {
        if (TextUtils.isEmpty(fullContent)) {
            return;
        }

        SpannableStringBuilder style = new SpannableStringBuilder(fullContent);
        int selectStartIndex = 0, selectEndIndex = 0;
        String removeEndContent = fullContent.replaceAll("[？！?!\n]", "。");//各种标点符号转白点号
        // Each replacement swaps one character for one, so offsets into removeEndContent match
        // fullContent. split drops trailing empty strings, so text ending in a terminator gives no
        // empty last sentence.
        String[] sentences = removeEndContent.split("。");
        // Only an index equal to the sentence count is clamped, and it becomes the last sentence.
        if (sentences.length == currentSentenceIndex) {
            currentSentenceIndex = sentences.length - 1;
        }
        String currentSentence = sentences[currentSentenceIndex];

        // Each earlier sentence takes its length plus one for its terminator. Example: ab?cd!ef
        // splits into ab, cd and ef. Index 1 starts at 2+1=3 and ends at min(3+2+1, 8)=6, which
        // covers cd and its terminator.
        if (currentSentenceIndex != 0) {
            for (int i = 0; i < currentSentenceIndex; i++) {
                selectStartIndex += sentences[i].length() + 1;
            }
        }
        selectEndIndex = Math.min(selectStartIndex + currentSentence.length() + 1, removeEndContent.length());
        // blueToEnd stretches the highlight to the end, which leaves the after span empty.
        if (blueToEnd) {
            selectEndIndex = removeEndContent.length();
        }

        ForegroundColorSpan beforeSpan = new ForegroundColorSpan(Color.parseColor("#000000"));
        style.setSpan(beforeSpan, 0, selectStartIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.parseColor("#6292FF"));
        style.setSpan(highlightSpan, selectStartIndex, selectEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan afterSpan = new ForegroundColorSpan(Color.parseColor("#757575"));
        style.setSpan(afterSpan, selectEndIndex, removeEndContent.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        editText.setText(style);
        editText.setSelection(removeEndContent.length());
    }
}
