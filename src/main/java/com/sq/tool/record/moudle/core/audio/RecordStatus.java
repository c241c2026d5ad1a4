package com.sq.tool.record.moudle.core.audio;

/**
 * Only NO_READY and READY are set by SqAudioFileTranslator; initialization is attempted only while
 * in NO_READY.
 */
public enum RecordStatus {
    /**
     * 未初始化
     */
    STATUS_NO_READY,
    /**
     * 预备
     */
    STATUS_READY,
    /**
     * 录音
     */
    STATUS_START,
    /**
     * 暂停
     */
    STATUS_PAUSE,
    /**
     * 停止（录音文件开始合并）
     */
    STATUS_STOP
}
