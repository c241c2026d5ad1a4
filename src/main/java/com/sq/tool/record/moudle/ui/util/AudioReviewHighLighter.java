/*
 * Colors one sentence of a transcript inside an EditText to follow audio playback or the cursor.
 * The sentence list and the full text are supplied separately, and offsets come from summing
 * sentence lengths, so they match the text only when it is the sentences joined in order.
 * onUpdateTime picks the sentence whose time range holds the playback time. onHighLightString
 * picks one from an edit offset and reports a sentence to a callback. Both store the range and the
 * sentence, then highLight rebuilds the spans, resets the text with the caller's TextWatcher
 * detached, and scrolls the bound ScrollView to that line.
 */
package com.sq.tool.record.moudle.ui.util;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.network.tool.ListUtils;

import java.util.Arrays;
import java.util.List;

public class AudioReviewHighLighter {
    private static final String TAG = "AudioReviewHighLighter";

    /**
     * Sentences in text order; the length of each getSentence gives that sentence's span in text.
     */
    private List<XjSentence> list;
    private SpannableStringBuilder spannableString;
    /**
     * Text rebuilt with spans on each highlight; empty until updateText is called.
     */
    private String text = "";
    private ScrollView scrollView = null;

    private int highLightStart = 0;
    private int highLightEnd = 0;
    /**
     * Last sentence highlighted; lets onUpdateTime skip work while playback stays inside its
     * range.
     */
    private XjSentence cacheSubtitle = null;

    public AudioReviewHighLighter() {
    }

    /**
     * 绑定滚动控件
     */
    public void onBindScrollView(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void updateList(List<XjSentence> list) {
        this.list = list;
    }

    public void updateText(String text) {
        this.text = text;
    }

    /**
     * 播放位置变化
     */
    public void onUpdateTime(EditText etContent, TextWatcher textWatcher, long currentTime) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        // Playback is still inside the cached sentence's inclusive range, so the current highlight
        // stays.
        if (cacheSubtitle != null
                && currentTime >= cacheSubtitle.getStartTime()
                && currentTime <= cacheSubtitle.getEndTime()) {
            return;
        }
        XjSentence select = null;
        int start = 0;
        int end = 0;
        // Example: sentence lengths 5, 8 and 6 with the time inside the second sentence's range.
        // The first is skipped (totalLength becomes 5), and the second matches with start 5 and
        // end 13. If no range holds the time, nothing changes; when ranges touch, the first match
        // wins.
        for (int i = 0, totalLength = 0; i < list.size(); i++) {
            XjSentence sentence = list.get(i);
            if (currentTime >= sentence.getStartTime()
                    && currentTime <= sentence.getEndTime()) {
                select = sentence;
                start = totalLength;
                end = totalLength + sentence.getSentence().length();
                break;
            }
            totalLength += sentence.getSentence().length();
        }
        if (select != null) {
            cacheSubtitle = select;
            highLightStart = start;
            highLightEnd = end;
            highLight(etContent, textWatcher, highLightStart, highLightEnd);
        }
    }

    /**
     * 编辑位置变化
     */
    public void onHighLightString(@NonNull String type, @NonNull EditText etContent
            , @NonNull TextWatcher textWatcher, int start, String key, AudioReviewHighLightCallback callback) {
        if (ListUtils.isEmpty(list)) {
            return;
        }
        XjSentence select = null;
        int newStart = 0;
        int newEnd = 0;
        StringBuilder builder = new StringBuilder();
        // Type "1" splits the key text into pieces, and any other type walks the stored sentence
        // lengths.
        if ("1".equals(type)) {
            // Maps !, ?, their full-width forms and newlines to 。 so one split yields the pieces;
            // the separator is dropped, which is why end adds 1.
            String newKey = key.replaceAll("[!?！？\n]", "。");
            List<String> keyList = Arrays.asList(newKey.split("。"));
            for (int i = 0; i < keyList.size(); i++) {
                // select trails the piece index by one (piece i maps to sentence i-1, clamped to
                // the last sentence).
                if (i <= 0) {
                    select = list.get(0);
                } else {
                    select = list.get(Math.min(i - 1, list.size() - 1));
                }
                // Uses lastIndexOf on the original key, so a piece that repeats takes its last
                // occurrence.
                int indexOf = key.lastIndexOf(keyList.get(i));

                int end = indexOf + keyList.get(i).length() + 1;
                // The last piece has no separator after it, so it ends at the end of key.
                if (i == keyList.size() - 1) {
                    end = key.length();
                }

                builder.append(keyList.get(i));
                // The loop stops at the first piece starting after start, or starting at start
                // when the character before it is not an end mark, and newStart/newEnd keep the
                // previous piece. Example: pieces at 0, 6 and 12 with start 8 stop at 12 and
                // highlight the piece at 6. With no stop, the last piece is highlighted and no
                // callback fires.
                if (indexOf >= start) {
                    if (indexOf == start) {
                        if (!isEndChar(newKey, indexOf)) {
                            if (callback != null) {
                                callback.onAudioReviewHighLightTitle(select);
                            }
                            break;
                        }
                    } else {
                        if (callback != null) {
                            callback.onAudioReviewHighLightTitle(select);
                        }
                        break;
                    }
                }
                newStart = indexOf;
                newEnd = end;
            }
        } else {
            // Same scan over the stored sentences, with the running totalLength as each sentence's
            // offset.
            for (int i = 0, totalLength = 0; i < list.size(); i++) {
                if (i <= 0) {
                    select = list.get(0);
                } else {
                    select = list.get(i - 1);
                }
                XjSentence sentence = list.get(i);
                int end = totalLength + sentence.getSentence().length();
                builder.append(sentence.getSentence());
                if (totalLength >= start) {
                    if (totalLength == start) {
                        // builder holds sentences 0 to i, so the character at totalLength-1 is the
                        // last one of the previous sentence.
                        if (!isEndChar(builder.toString(), totalLength)) {
                            if (callback != null) {
                                callback.onAudioReviewHighLightTitle(select);
                            }
                            break;
                        }
                    } else {
                        if (callback != null) {
                            callback.onAudioReviewHighLightTitle(select);
                        }
                        break;
                    }
                }
                newStart = totalLength;
                newEnd = end;
                totalLength += sentence.getSentence().length();
            }
        }
        // Stores select as the cached sentence, which onUpdateTime later tests against the
        // playback time.
        cacheSubtitle = select;
        highLightStart = newStart;
        highLightEnd = newEnd;
        highLight(etContent, textWatcher, highLightStart, highLightEnd);
    }

    /**
     * 滚动控件 跟着高亮位置移动
     */
    public void followScroll(int start, EditText etContent, ScrollView scrollView) {
        // Scrolls the ScrollView passed in, not the bound one, and does nothing until the EditText
        // has a layout.
        Layout layout = etContent.getLayout();
        if (layout != null) {
            int top = layout.getLineTop(layout.getLineForOffset(start));
            scrollView.scrollTo(0, top);
        }
    }

    /**
     * 高亮指定字符
     *
     * @param start     高亮开始位置
     * @param end       高亮结束位置
     */
    private void highLight(EditText etContent
            , TextWatcher textWatcher, int start, int end) {
        Log.d(TAG, "highLight highLightStart:" + start
                + " highLightEnd:" + end);
        try {
            // Three spans: default color before start, highlight color on start to end, default
            // color after end. An out-of-range offset makes setSpan throw, and the catch falls
            // back to plain text.
            String s = "#000000";
            int color = Color.parseColor(s);
            spannableString = new SpannableStringBuilder(text);
            ForegroundColorSpan span;
            span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s = "#6292FF";
            color = Color.parseColor(s);
            span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            s = "#000000";
            color = Color.parseColor(s);
            span = new ForegroundColorSpan(color);
            spannableString.setSpan(span, end, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignore) {
            spannableString = new SpannableStringBuilder(text);
        }

        try {
            // The watcher is detached while the text is replaced, so this programmatic setText
            // does not reach it, and it is re-added afterwards.
            etContent.removeTextChangedListener(textWatcher);
            etContent.setText(spannableString);
            // Puts the cursor at the highlight start.
            etContent.setSelection(start);
            etContent.addTextChangedListener(textWatcher);

            if (scrollView != null) {
                Layout layout = etContent.getLayout();
                if (layout != null) {
                    int top = layout.getLineTop(layout.getLineForOffset(start));
                    scrollView.scrollTo(0, top);
                }
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 判断结束字符是否为标点
     */
    public static boolean isEndChar(String content, int start) {
        // Offsets of 0 or below, or past the end, count as boundaries. Otherwise the character
        // before start is tested against sentence marks and commas. Example: for "ab。cd", start 3
        // gives "。" and true; start 2 gives "b" and false.
        if (start <= 0) {
            return true;
        }
        if (start > content.length()) {
            return true;
        }
        String endChar = content.substring(start - 1, start);
        if ("。".equals(endChar)
                || ".".equals(endChar)) {
            return true;
        }
        if ("?".equals(endChar)
                || "？".equals(endChar)) {
            return true;
        }
        if ("！".equals(endChar)
                || "!".equals(endChar)) {
            return true;
        }
        if ("，".equals(endChar)
                || ",".equals(endChar)
                || "、".equals(endChar)) {
            return true;
        }
        return false;
    }

    public int getHighLightStart() {
        return highLightStart;
    }

    public int getHighLightEnd() {
        return highLightEnd;
    }

    public XjSentence getCacheSubtitle() {
        return cacheSubtitle;
    }

    /**
     * 滚动到顶部
     */
    public void scrollToTop() {
        if (scrollView != null) {
            scrollView.scrollTo(0, 0);
        }
    }

    public void clearHighLight(EditText etContent, TextWatcher textWatcher) {
        // Same text reset as highLight, but with one default-color span over the whole text, no
        // cursor move, no scroll and no try/catch.
        String s = "#000000";
        int color = Color.parseColor(s);
        spannableString = new SpannableStringBuilder(text);
        ForegroundColorSpan span;
        span = new ForegroundColorSpan(color);
        spannableString.setSpan(span, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContent.removeTextChangedListener(textWatcher);
        etContent.setText(spannableString);
        etContent.addTextChangedListener(textWatcher);
    }

    /**
     * Receives the sentence that onHighLightString picks when its scan stops at the edit offset.
     */
    public interface AudioReviewHighLightCallback {
        void onAudioReviewHighLightTitle(XjSentence sentence);
    }
}
