package com.sq.tool.record.callback;

/**
 * Des:音频时长结果回调
 */
public interface LoadAudioTimeCallBack {
    /**
     * 回调音频时长
     * @param: duration
     */
    void onDuration(long duration);
}
