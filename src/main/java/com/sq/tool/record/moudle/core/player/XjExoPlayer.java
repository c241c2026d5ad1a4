/*
 * Wraps a single MediaPlayer that is recreated on each load and released on stop or error. The
 * caller's intent is kept in playWhenReady, pendingSeek and speed, so it survives that recreation.
 * setAudioUrl or start calls load, which reports loading through the callback and prepares the
 * source. onPrepared then applies the pending seek and starts playback if asked. The prepared flag
 * guards every call into MediaPlayer.
 */
package com.sq.tool.record.moudle.core.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.PlaybackParams;

import java.io.IOException;

/**
 * Plays one audio file or URL through android.media.MediaPlayer. Positions are in milliseconds.
 * The source is prepared asynchronously; start and seek asked for before it is ready take effect
 * once it is.
 */
public class XjExoPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f, 0.5f, 0.75f};

    private final XjMediaPlayerCallback callback;
    private MediaPlayer mediaPlayer;
    private String audioUrl;
    private boolean prepared;
    private boolean playWhenReady;
    /**
     * Target position in ms, applied once prepared. getCurrentPosition also reports it while no
     * prepared player exists.
     */
    private long pendingSeek;
    private float speed = 1.0f;

    public XjExoPlayer(Context context, XjMediaPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Sets the source to play. Setting the source already loaded keeps the player and its position.
     */
    public void setAudioUrl(String url) {
        if (mediaPlayer != null && url != null && url.equals(audioUrl)) {
            return;
        }
        audioUrl = url;
        // A new source starts from 0, even if a seek was pending for the old one.
        pendingSeek = 0;
        load();
    }

    private void load() {
        // Any previous player is freed first, so at most one MediaPlayer is held.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(audioUrl);
            callback.onMediaPlayerLoadChanged(true);
            // Loading is reported true here and false in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            // A failed source leaves mediaPlayer null, so the next start tries to load it again.
            release();
            callback.onMediaPlayerError(String.valueOf(e.getMessage()));
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    public void start() {
        playWhenReady = true;
        if (mediaPlayer == null) {
            if (audioUrl == null) {
                return;
            }
            // After stop or an error the player is gone; start rebuilds it from audioUrl, and
            // pendingSeek restores the position.
            load();
        }
        // While not yet prepared, playWhenReady makes onPrepared start playback later.
        if (prepared) {
            play();
        }
    }

    private void play() {
        mediaPlayer.start();
        // Speed is reapplied on every start, so a speed chosen while paused or unloaded takes
        // effect here.
        mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        callback.onMediaPlayerStart();
    }

    public void pause() {
        playWhenReady = false;
        // Checking isPlaying means a pause while loading or already paused sends no callback.
        // Clearing playWhenReady still cancels a pending start.
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            callback.onMediaPlayerPause();
        }
    }

    /**
     * Stops and frees the player; the next start loads the source again, from the beginning when
     * reset is true and from the stopped position otherwise.
     */
    public void stop(boolean reset) {
        // The position is read before release, because afterward getCurrentPosition would return
        // the old pendingSeek. Example: stopped at 42000 ms with reset false, the next start
        // reloads and onPrepared seeks to 42000.
        long position = getCurrentPosition();
        playWhenReady = false;
        release();
        pendingSeek = reset ? 0 : position;
    }

    public long getCurrentPosition() {
        if (prepared) {
            return mediaPlayer.getCurrentPosition();
        }
        return pendingSeek;
    }

    public void seek(long ms) {
        if (prepared) {
            // Unprepared seeks are stored and applied in onPrepared; a later one overrides an
            // earlier one.
            mediaPlayer.seekTo((int) ms);
        } else {
            pendingSeek = ms;
        }
    }

    public void seekPre(int ms) {
        // Clamped at 0: at position 3000 with ms 5000, the seek goes to 0.
        seek(Math.max(0, getCurrentPosition() - ms));
    }

    public void seekNext(int ms) {
        long target = getCurrentPosition() + ms;
        if (prepared) {
            // The duration is known only once prepared; before that the target is stored
            // unclamped. Example: at 58000 of 60000 with ms 5000, the seek goes to 60000.
            target = Math.min(target, mediaPlayer.getDuration());
        }
        seek(target);
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /**
     * Index 0 to 5 stands for 1.0, 1.25, 1.5, 2.0, 0.5 and 0.75 times.
     */
    public void setSpeed(int index) {
        // An index outside 0 to 5 throws ArrayIndexOutOfBoundsException before speed changes.
        speed = SPEEDS[index];
        // When not playing the speed is only stored, and play applies it.
        if (isPlaying()) {
            mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(speed));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        callback.onMediaPlayerLoadChanged(false);
        // Zero is skipped, since a fresh player already starts at 0.
        if (pendingSeek > 0) {
            mp.seekTo((int) pendingSeek);
        }
        if (playWhenReady) {
            play();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The player stays prepared, so a later start calls MediaPlayer.start again without
        // reloading.
        playWhenReady = false;
        callback.onMediaPlayerCompletion();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playWhenReady = false;
        release();
        callback.onMediaPlayerError("MediaPlayer error " + what + ", " + extra);
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
