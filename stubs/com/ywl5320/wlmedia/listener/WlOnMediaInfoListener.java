package com.ywl5320.wlmedia.listener;

import com.ywl5320.wlmedia.enums.WlComplete;

/**
 * Stand-in for the wlmedia player's listener (the wlmedia library is not served by any registry), with the
 * callbacks the app implements. Times are in seconds.
 */
public interface WlOnMediaInfoListener {
    void onPrepared();

    void onError(int code, String msg);

    void onComplete(WlComplete complete, String msg);

    void onPause(boolean pause);

    void onLoad(boolean load);

    void onLoopPlay(int loop);

    void onTimeInfo(double currentTime, double totalTime);

    void onSeekFinish();

    byte[] readBuffer(int length);

    byte[] decryptBuffer(byte[] data);
}
