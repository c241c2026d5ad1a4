package com.sq.tool.record.moudle.core.player;

public interface XjMediaPlayerCallback {

    void onMediaPlayerLoadChanged(boolean isLoading);

    void onMediaPlayerStart();

    void onMediaPlayerPause();

    void onMediaPlayerError(String message);

    void onMediaPlayerCompletion();
}
