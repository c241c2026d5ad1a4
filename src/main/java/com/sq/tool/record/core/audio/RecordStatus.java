package com.sq.tool.record.core.audio;

/**
 * Ordered from not-ready to stopped; the translator only leaves STATUS_NO_READY when SDK
 * initialization returns 0.
 */
public enum RecordStatus {
    /**
     * NUi 初始化失败
     */
    STATUS_NO_READY,
    /**
     * 初始化成功
     */
    STATUS_READY,//初始化成功
    /**
     * 录音中
     */
    STATUS_START,//录音中
    /**
     * 录音状态暂停
     */
    STATUS_PAUSE,  //暂停
    /**
     * 录音状态停止
     */
    STATUS_STOP;
}
