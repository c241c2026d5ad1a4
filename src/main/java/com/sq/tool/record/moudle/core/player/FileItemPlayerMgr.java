/*
 * Plays recorded files (by MP3 path) one at a time through an XjExoOtherPlayer and pushes start,
 * stop and position updates to a FilePlayModelCallback. Each update carries the caller's
 * Handler-driven row binding, total duration and list index stored by onStart. onStart must
 * receive the Handler because it posts HandlerRunnable, which polls the player position 100 ms
 * after a start and then every 200 ms while mPlaying is true. Stopping only clears mPlaying; the
 * next queued tick still reports the position once and then pauses the player instead of
 * rescheduling. Error or completion go through onStop, which reports a stop only while playing.
 */
package com.sq.tool.record.moudle.core.player;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.databinding.SqFileItemBinding;

/**
 * 音频播放的控制
 */
public class FileItemPlayerMgr implements XjMediaPlayerOtherCallback {
    private boolean mPlaying = false;
    private int mIndex = 0;
    private String mPlayingUrl = "";
    private XjExoOtherPlayer mMediaPlayer;
    private FilePlayModelCallback mFilePlayModelCallback;
    /**
     * Supplied by the caller and passed back unchanged in the start and progress callbacks; it is
     * not read from the player.
     */
    private long TotalDuration = 0;
    private FileItem mFileItem;
    private Handler safeHandler;
    private SqFileItemBinding fileItemNewBinding;
    private final Runnable mHandlerRunnable = new HandlerRunnable();

    public FileItemPlayerMgr(Context context, FilePlayModelCallback mFilePlayModelCallback) {
        mMediaPlayer = new XjExoOtherPlayer(context, this);
        this.mFilePlayModelCallback = mFilePlayModelCallback;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public String getPlayingUrl() {
        return mPlayingUrl;
    }

    public FileItem getFileItem() {
        return mFileItem;
    }

    /**
     * 开始播放的准备
     */
    public void onStart(Handler safeHandler, SqFileItemBinding fileItemNewBinding, long Duration, FileItem fileItem, int position) {
        this.safeHandler = safeHandler;
        this.fileItemNewBinding = fileItemNewBinding;
        this.TotalDuration = Duration;
        this.mFileItem = fileItem;
        this.mIndex = position;
        String path = fileItem.getMp3FilePath();
        Log.e("check_path", "path:" + path);
        // Replaying the path already playing changes nothing but the stored arguments. The
        // progress loop already running keeps going and now reports with the new binding and
        // index.
        if (mPlaying) {
            if (!mPlayingUrl.equals(path)) {
                mPlayingUrl = path;
                mMediaPlayer.setAudioUrl(path);
                mMediaPlayer.start();
                // Reports the position right after start so the row is refreshed immediately
                // rather than waiting for the first 100 ms tick.
                invalidPlayerPosition();
                // When switching paths during playback, queued progress ticks are removed and the
                // polling loop is restarted for the new path.
                this.safeHandler.removeCallbacks(mHandlerRunnable);
                this.safeHandler.postDelayed(mHandlerRunnable, 100);
            }
        } else {
            mPlayingUrl = path;
            mMediaPlayer.setAudioUrl(path);
            mMediaPlayer.start();
            invalidPlayerPosition();
            this.safeHandler.postDelayed(mHandlerRunnable, 100);
        }
        mPlaying = true;
    }

    /**
     * Reports the current playback position to the callback.
     */
    private synchronized void invalidPlayerPosition() {
        // Called from onStart and from each Handler tick. The binding, duration, item and index it
        // passes are whatever the last onStart stored.
        long currentTime = mMediaPlayer.getCurrentPosition();
        mFilePlayModelCallback.onFileDuration(currentTime, fileItemNewBinding, TotalDuration, mFileItem, mIndex);
    }

    /**
     * 强制停止一个
     */
    public void forceStop(FileItem fileItem) {
        // Only the item whose MP3 path is playing is stopped; the report uses the stored mFileItem
        // and index, not the argument.
        if (mPlaying && mPlayingUrl.equals(fileItem.getMp3FilePath())) {
            Log.e("check_force_stop", "stop");
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem, mIndex);//只是停止一个
            mPlaying = false;
        }
    }

    /**
     * 停止播放
     */
    public void onStop() {
        // Queued ticks are left in place; the next tick sees mPlaying false and pauses the player.
        if (mPlaying) {
            mMediaPlayer.stop(true);
            mFilePlayModelCallback.onFilePlayStop(mFileItem, mIndex);
            mPlaying = false;
        }
    }

    @Override
    public void onMediaPlayerStart() {
        mFilePlayModelCallback.onFilePlayStart(TotalDuration, mFileItem, mIndex);
    }

    @Override
    public void onMediaPlayerError(String msg) {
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
        void onFilePlayStart(long Duration, FileItem fileItem, int position);

        /**
         * 播放结束的回调
         */
        void onFilePlayStop(FileItem fileItem, int position);

        /**
         * 播放进度的回调
         */
        void onFileDuration(long current, SqFileItemBinding fileItemNewBinding, long TotalDuration, FileItem fileItem, int position);
    }

    /**
     * Update Ui of playrecord
     */
    private class HandlerRunnable implements Runnable {
        @Override
        public void run() {
            // The position is reported before mPlaying is checked, so one final update is sent
            // after a stop.
            invalidPlayerPosition();
            if (mPlaying) {
                safeHandler.postDelayed(mHandlerRunnable, 200);
            } else {
                // No further post is made on this branch, so polling ends until the next onStart
                // posts the runnable again.
                mMediaPlayer.pause();
            }
        }
    }
}
