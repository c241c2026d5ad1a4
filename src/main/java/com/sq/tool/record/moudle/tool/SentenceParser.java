package com.sq.tool.record.moudle.tool;

import com.sq.tool.record.data.bean.AsrPayload;
import com.sq.tool.record.data.bean.AudioAsr;
import com.sq.tool.record.data.bean.XjSentence;

/**
 * Turns a real-time recognition event into a sentence: the text, its begin and end time in ms, and
 * the sentence number as id, so the partial and final results of one sentence share an id.
 */
public class SentenceParser {

    private SentenceParser() {
    }

    public static XjSentence getSentence(AudioAsr audioAsr) {
        AsrPayload payload = audioAsr.getPayload();
        XjSentence sentence = new XjSentence();
        sentence.setSentence(payload.getResult());
        sentence.setStartTime(payload.getBegin_time());
        sentence.setEndTime(payload.getTime());
        sentence.setSentenceId(String.valueOf(payload.getIndex()));
        return sentence;
    }
}
