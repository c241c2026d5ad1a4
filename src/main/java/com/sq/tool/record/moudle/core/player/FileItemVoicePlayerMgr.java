/*
 * Previews one voice-speaker sample at a time through an XjExoPlayer and reports its start and
 * stop, with the list index, to a FilePlayModelCallback. onStart stores the speaker and index and
 * starts playing the speaker's path unless that path is already playing. The player calls back
 * into this class: start is forwarded with the stored speaker, while error and completion end up
 * in onStop. mPlaying gates both stop methods, so a session reports only one stop.
 */
package com.sq.tool.record.moudle.core.player;

import android.content.Context;
import android.util.Log;

import com.sq.tool.record.network.req.data.VoiceSpeaker;

/**
 * 音频播放的控制
 */
public class FileItemVoicePlayerMgr implements XjMediaPlayerCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    /**
     * Empty until the first onStart, which lets the equals checks run before anything has played.
     */
    private String mPlayingUrl = "";
    private XjExoPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    private VoiceSpeaker voiceSpeaker;

    public FileItemVoicePlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback) {
        mMediaPlayer = new XjExoPlayer(context, this);
        this.mFilePlayModelCallback = mFilePlayModelCallback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    /**
     * 开始播放的准备
     */
    public void onStart(VoiceSpeaker speaker, int index) {
        this.voiceSpeaker = speaker;
        this.mIndex = index;
        String path = speaker.getPath();
        Log.e("check_path", "path:" + path);
        // While playing, only a different path restarts the player, and no stop is reported for
        // the speaker it replaces. The same path just updates the stored speaker and index.
        if (mPlaying) {
            if (!mPlayingUrl.equals(path)) {
                mPlayingUrl = path;
                mMediaPlayer.setAudioUrl(path);
                mMediaPlayer.start();
            }
        } else {
            mPlayingUrl = path;
            mMediaPlayer.setAudioUrl(path);
            mMediaPlayer.start();
        }
        mPlaying = true;
    }

    /**
     * 强制停止一个
     */
    public void forceStop(VoiceSpeaker speaker) {
        // Stops only the speaker whose path is playing and reports the passed speaker rather than
        // the stored one, together with the stored index.
        if (mPlaying && mPlayingUrl.equals(speaker.getPath())) {
            Log.e("check_force_stop", "stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(speaker, mIndex);//只是停止一个
            mPlaying = false;
        }
    }

    /**
     * 停止播放
     */
    public void onStop() {
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(voiceSpeaker, mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(voiceSpeaker, mIndex);
    }

    @Override
    public void onMediaPlayerError(String msg) {
        // Errors are treated like a stop, so listeners get onFilePlayStop rather than a separate
        // error signal.
        onStop();
    }

    @Override
    public void onMediaPlayerCompletion() {
        onStop();
    }

    @Override
    public void onMediaPlayerLoadChanged(boolean isLoading) {

    }

    @Override
    public void onMediaPlayerPause() {

    }

    public interface FilePlayModelCallback {

        /**
         * 播放的回调
         */
        void onFilePlayStart(VoiceSpeaker speaker, int position);

        /**
         * 播放结束的回调
         */
        void onFilePlayStop(VoiceSpeaker speaker, int position);
    }
}
