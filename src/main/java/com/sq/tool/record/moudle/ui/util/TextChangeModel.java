/*
 * Mirrors edits made to one combined text onto a list of XjSentence segments whose texts, joined
 * in order, form that text. onTextChanged queues each edit and posts a handler message.
 * handleMessage takes one queued edit per message, finds the affected sentence by character offset
 * through getDeleteListId or getInsertListId, removes or inserts characters there, and reports the
 * updated list and joined text through the callback. When more than one edit is pending the
 * callback is told edits come too fast, and that state is lifted once an edit is applied while
 * others still wait; the rest are then spaced a second apart.
 */
package com.sq.tool.record.moudle.ui.util;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.sq.tool.record.data.bean.XjSentence;
import com.sq.tool.record.network.tool.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

public class TextChangeModel implements Handler.Callback {
    private TextChangeModelCallback callback;

    public interface TextChangeModelCallback {
        void onTextChangeModelFail();

        void onTextChangeModelChange(List<XjSentence> list, String content, TextChangeItem item);

        void onTextChangeTooFast(boolean isTooFast);
    }

    private static final String TAG = "hd/TextChangeModel";

    /**
     * Edits waiting to be applied, oldest first; a size above one means the previous edit has not
     * been applied yet.
     */
    private LinkedBlockingDeque<TextChangeItem> textChangeItems;
    private boolean operateTooFast = false;
    private Handler handler;

    /**
     * Every offset in an edit is resolved against the concatenation of these sentence texts, so it
     * must stay equal to the edited text.
     */
    private List<XjSentence> list;

    public List<XjSentence> getList() {
        return list;
    }

    public void setList(List<XjSentence> list) {
        this.list = list;
    }

    /**
     * Appending extends the joined text at its end; the call is ignored while the list is null, as
     * after setList(null).
     */
    public void addSubtitle(XjSentence bean) {
        if (null != list) {
            list.add(bean);
        }
    }

    public String listDataToString() {
        StringBuilder sb = new StringBuilder();
        if (ListUtils.isEmpty(list)) {
            return "";
        }
        for (XjSentence bean : list) {
            sb.append(bean.getSentence());
        }
        return sb.toString();
    }

    private HashMap<String, XjSentence> map;

    public TextChangeModel(TextChangeModelCallback callback) {
        this.callback = callback;
        // Handler(Callback) binds to the constructing thread's Looper, so edits are applied on
        // that thread.
        handler = new Handler(this);
        textChangeItems = new LinkedBlockingDeque<>();
        list = new ArrayList<>();
        map = new HashMap<>();
    }

    public void onTextChanged(CharSequence charSequence, int start, int deleteCount,
                              int addCount) {
        handler.sendEmptyMessage(MSG_TEXT_CHANGE);
        textChangeItems.add(new TextChangeItem(charSequence, start, deleteCount, addCount));
        if (textChangeItems.size() > 1) {
            operateTooFast = true;
            callback.onTextChangeTooFast(true);
        }
    }

    private static final int MSG_TEXT_CHANGE = 1;

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == MSG_TEXT_CHANGE) {
            if (textChangeItems.isEmpty()) {
                return false;
            } else {
                TextChangeItem item = textChangeItems.poll();
                CharSequence charSequence = item.getCharSequence();
                int i = item.getStart();
                int deleteCount = item.getDeleteCount();
                int addCount = item.getAddCount();
                // A replace is applied as a delete of the old characters at start, then an insert
                // of the new ones at the same start.
                if (deleteCount > 0) {
                    // With a count of 1 this finds the sentence holding position i; for sentences
                    // "ab","cd" and i=2 it gives id 1 with start 2.
                    OperateResult deleteListId = getDeleteListId(i, 1);
                    if (deleteListId != null) {
                        //执行删除操作
                        // The characters are removed one at a time at i, each from the sentence
                        // that then holds position i, so a deletion may run across sentences.
                        for (int n = 0; n < deleteCount; n++, deleteListId = getDeleteListId(i, 1)) {
                            XjSentence bean = list.get(deleteListId.id);
                            int new_i = i - deleteListId.start;
                            // An offset past the sentence end ends handling of this edit with no
                            // callback and no follow-up message.
                            if (new_i >= bean.getSentence().length()) {
                                return false;
                            }
                            bean.setSentence(SrtUtil.removeCharAt(bean.getSentence(), new_i));
                            list.set(deleteListId.id, bean);
                        }
                        // When characters are also added, the change callback is left to the
                        // insert step, so a replace is reported once.
                        if (addCount == 0) {
                            callback.onTextChangeModelChange(list,
                                    listDataToString(), item);
                        }
                    } else {
                        callback.onTextChangeModelFail();
                    }
                }
                if (addCount > 0) {
                    //执行新增操作
                    OperateResult insertListId = getInsertListId(i);
                    if (insertListId != null) {
                        XjSentence bean = list.get(insertListId.id);
                        // charSequence is the text after the edit, so the added characters sit at
                        // [i, i+addCount).
                        CharSequence subSequence = charSequence.subSequence(i,
                                i + addCount);
                        int new_i = i - insertListId.start;
                        // Unlike deletion, new_i equal to the length is allowed here, which
                        // appends at the sentence end.
                        if (new_i > bean.getSentence().length()) {
                            return false;
                        }
                        bean.setSentence(SrtUtil.insertChar(bean.getSentence(),
                                new_i,
                                subSequence.toString()));
                        list.set(insertListId.id, bean);
                        callback.onTextChangeModelChange(list,
                                listDataToString(), item);
                    } else {
                        callback.onTextChangeModelFail();
                    }
                }

                Log.d(TAG,
                        "TextChange " + listDataToString());

                // An empty queue still posts one message, which meets the empty check and stops;
                // otherwise the next edit is handled a second later.
                if (textChangeItems.isEmpty()) {
                    handler.sendEmptyMessage(MSG_TEXT_CHANGE);
                } else {
                    if (operateTooFast) {
                        operateTooFast = false;
                        callback.onTextChangeTooFast(false);
                    }
                    handler.sendEmptyMessageDelayed(MSG_TEXT_CHANGE, 1000);
                }
            }
        }
        return true;
    }

    /**
     * Walks the sentences summing their lengths and keeps the last one starting before i +
     * deleteCount; with a count of 1 that is the sentence holding i. An i beyond the text falls to
     * the last sentence, and only an empty list gives null.
     */
    private OperateResult getDeleteListId(int i, int deleteCount) {
        int start = 0;
        OperateResult result = new OperateResult();
        result.id = 0;
        result.start = 0;
        result.end = 0;
        for (int listIdx = 0; listIdx < list.size(); listIdx++) {
            XjSentence bean = list.get(listIdx);
            if (i + deleteCount > start) {
                result.id = listIdx;
                result.start = start;
                result.end = start + bean.getSentence().length();
                start = start + bean.getSentence().length();
                if (listIdx == list.size() - 1) {
                    return result;
                }
            } else if (i + deleteCount <= start) {
                // Both zero means no candidate was recorded, as when i is negative, so the first
                // sentence is used.
                if (result.start == 0 && result.end == 0) {
                    result.start = start;
                    result.end = start + bean.getSentence().length();
                }
                return result;
            }
        }
        Log.d(TAG,
                "getListId id：" + result.id + " start:" + result.start + " end:" + result.end);
        return null;
    }

    /**
     * Like getDeleteListId, but when i falls exactly on the start of a sentence,
     * AudioReviewHighLighter.isEndChar on the text before it decides: false appends to the earlier
     * sentence, true prefixes the next. For "ab","cd" and i=2, false gives id 0 and offset 2; true
     * gives id 1 and offset 0.
     */
    private OperateResult getInsertListId(int i) {
        int start = 0;
        OperateResult result = new OperateResult();
        result.id = 0;
        result.start = 0;
        result.end = 0;
        StringBuilder sb = new StringBuilder();
        for (int listIdx = 0; listIdx < list.size(); listIdx++) {
            XjSentence bean = list.get(listIdx);
            if (i > start) {
                result.id = listIdx;
                result.start = start;
                result.end = start + bean.getSentence().length();
                start = start + bean.getSentence().length();
                sb.append(bean.getSentence());
                if (listIdx == list.size() - 1) {
                    return result;
                }
            } else if (i == start) {
                if (AudioReviewHighLighter.isEndChar(sb.toString(), start)) {
                    result.id = listIdx;
                    result.start = start;
                    result.end = start + bean.getSentence().length();
                    start = start + bean.getSentence().length();
                    sb.append(bean.getSentence());
                    if (listIdx == list.size() - 1) {
                        return result;
                    }
                } else {
                    // Both zero means no earlier candidate, e.g. i is 0, so this sentence takes
                    // the insert.
                    if (result.start == 0 && result.end == 0) {
                        result.id = listIdx;
                        result.start = start;
                        result.end = start + bean.getSentence().length();
                    }
                    return result;
                }
            } else if (i < start) {
                if (result.start == 0 && result.end == 0) {
                    result.id = listIdx;
                    result.start = start;
                    result.end = start + bean.getSentence().length();
                }
                return result;
            }
        }
        // Reached only for an empty list, since every sentence either returns or advances and the
        // last one always returns.
        return null;
    }
}
