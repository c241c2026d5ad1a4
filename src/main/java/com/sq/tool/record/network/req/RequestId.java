/*
 * Integer request identifiers for two conversion types; the private constructor stops
 * instantiation.
 */
package com.sq.tool.record.network.req;

public class RequestId {
    
    private RequestId() {
    
    }
    
    /**
     * 语音转文字
     */
    public static final int VIDEO_TO_TEXT_REQUEST = 10112;
    /**
     * 视频转音频
     */
    public static final int VIDEO_TO_AUDIO_REQUEST = 10111;
    

}
