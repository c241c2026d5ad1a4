package com.sq.tool.record.callback;

import com.sq.tool.record.data.bean.XjSentence;

/**
 * Receives real-time transcription events: record status, partial and final sentence results,
 * volume RMS and a low-voice flag.
 */
public interface RealTimeTranscriberReceiver {
    /**
     * 录音状态变化回调
     * @param: status
     */
    void onRecordStatusChanged(int status);

    /**
     * 一句话开始，伴有临时的识别结果，这些结果会不停变化，直到本句结束
     * @param: xjSentence
     */
    void onReceiveTranscriberSentencePartial(XjSentence xjSentence);

    /**
     * 返回本句话识别的最终结果
     * @param: xjSentence
     */
    void onReceiveTranscriberSentenceEnd(XjSentence xjSentence);

    /**
     * 音量变化事件
     * @param: rms 声音压
     */
    void onAudioRMSChanged(double rms);


    /**
     * 音量太低 不利于识别，提醒大声点
     * @param: bLow
     */
    void onReceiveLowerVoice(boolean bLow);


}
