/*
 * Stores the sample rate, play model, SoundTouch and buffer settings without ever reading them,
 * and never calls onLoad, readBuffer or decryptBuffer, whereas the real wlmedia player applies
 * those settings in its native decoder and reports loading through onLoad.
 */
package com.ywl5320.wlmedia;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ywl5320.wlmedia.enums.WlBufferType;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in for the wlmedia audio player (com.ywl5320.wlmedia, not served by any registry), with the members the
 * app calls. prepared() reads the source's real duration with the machine's ffprobe (a file path or a URL) on a
 * worker thread. The listener is called on the main thread: onPrepared and a first onTimeInfo once the source is
 * read (onError when it can't be), onTimeInfo in seconds while playing, onPause, onSeekFinish, and onComplete at
 * the end of the source (onLoopPlay and a new start from 0 with loop play on). A prepared() after release() prepares
 * again. The position runs on the clock (SystemClock) times the speed; the sound itself is
 * handed to android.media.MediaPlayer where the host can play it.
 */
public class WlMedia {
    private static final long SMOOTH_TIME_INFO_MS = 100;
    private static final long TIME_INFO_MS = 1000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable timeInfoTask = this::reportTime;

    private String source;
    private WlSampleRate sampleRate;
    private WlPlayModel playModel;
    private boolean useSoundTouch;
    private boolean smoothTime;
    private WlBufferType bufferType;
    private double bufferSize;
    private WlOnMediaInfoListener listener;

    private volatile int prepareCount;
    private volatile boolean released;
    private volatile boolean playing;
    private volatile boolean paused;
    private double totalSeconds;
    private double startSeconds;
    private long startUptimeMs;
    private float speed = 1f;
    private boolean loopPlay;
    private int loopCount;
    private MediaPlayer sound;

    public void setSource(String source) {
        this.source = source;
    }

    public void setSampleRate(WlSampleRate sampleRate) {
        this.sampleRate = sampleRate;
    }

    public void setPlayModel(WlPlayModel playModel) {
        this.playModel = playModel;
    }

    public void setUseSoundTouch(boolean useSoundTouch) {
        this.useSoundTouch = useSoundTouch;
    }

    public void setSmoothTime(boolean smoothTime) {
        this.smoothTime = smoothTime;
    }

    public void setBufferSize(WlBufferType bufferType, double bufferSize) {
        this.bufferType = bufferType;
        this.bufferSize = bufferSize;
    }

    public void setOnMediaInfoListener(WlOnMediaInfoListener listener) {
        this.listener = listener;
    }

    /**
     * With loop play on, the end of the source starts it again from 0 (onLoopPlay) instead of onComplete.
     */
    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public void prepared() {
        released = false;
        final int count = ++prepareCount;
        final String path = source;
        new Thread(() -> {
            double duration = readDuration(path);
            mainHandler.post(() -> {
                if (released || count != prepareCount || listener == null) {
                    return;
                }
                if (duration < 0) {
                    listener.onError(-1, "cannot read " + path);
                    return;
                }
                totalSeconds = duration;
                startSeconds = 0;
                startUptimeMs = SystemClock.uptimeMillis();
                listener.onPrepared();
                if (!released && !playing) {
                    listener.onTimeInfo(startSeconds, totalSeconds);
                }
            });
        }).start();
    }

    public void start() {
        if (released) {
            return;
        }
        playing = true;
        paused = false;
        startUptimeMs = SystemClock.uptimeMillis();
        startSound();
        scheduleTime();
    }

    public void pause() {
        if (!playing || paused) {
            return;
        }
        startSeconds = position();
        paused = true;
        mainHandler.removeCallbacks(timeInfoTask);
        if (sound != null) {
            sound.pause();
        }
        post(() -> listener.onPause(true));
    }

    public void resume() {
        if (!playing || !paused) {
            return;
        }
        paused = false;
        startUptimeMs = SystemClock.uptimeMillis();
        if (sound != null) {
            sound.start();
        }
        post(() -> listener.onPause(false));
        scheduleTime();
    }

    public void stop() {
        prepareCount++;
        playing = false;
        paused = false;
        startSeconds = 0;
        mainHandler.removeCallbacks(timeInfoTask);
        releaseSound();
    }

    public void release() {
        stop();
        released = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void seek(double seconds) {
        startSeconds = Math.max(0, Math.min(seconds, totalSeconds));
        startUptimeMs = SystemClock.uptimeMillis();
        if (sound != null) {
            sound.seekTo((int) (startSeconds * 1000));
        }
        post(() -> {
            listener.onSeekFinish();
            listener.onTimeInfo(position(), totalSeconds);
        });
    }

    public void seek(double seconds, boolean fromUser) {
        seek(seconds);
    }

    public void setSpeed(float speed) {
        startSeconds = position();
        startUptimeMs = SystemClock.uptimeMillis();
        this.speed = speed;
        if (sound != null) {
            try {
                sound.setPlaybackParams(sound.getPlaybackParams().setSpeed(speed));
            } catch (RuntimeException e) {
                // The host's player keeps its own speed; the reported time follows the new one.
            }
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPause() {
        return paused;
    }

    private double position() {
        if (!playing || paused) {
            return startSeconds;
        }
        double elapsed = (SystemClock.uptimeMillis() - startUptimeMs) / 1000.0 * speed;
        return Math.min(startSeconds + elapsed, totalSeconds);
    }

    private void scheduleTime() {
        mainHandler.removeCallbacks(timeInfoTask);
        mainHandler.postDelayed(timeInfoTask, smoothTime ? SMOOTH_TIME_INFO_MS : TIME_INFO_MS);
    }

    private void reportTime() {
        if (released || !playing || paused || listener == null) {
            return;
        }
        double current = position();
        listener.onTimeInfo(current, totalSeconds);
        if (released || !playing || paused) {
            return;
        }
        if (current >= totalSeconds && loopPlay) {
            startSeconds = 0;
            startUptimeMs = SystemClock.uptimeMillis();
            startSound();
            listener.onLoopPlay(++loopCount);
            scheduleTime();
        } else if (current >= totalSeconds) {
            playing = false;
            releaseSound();
            listener.onComplete(WlComplete.END, source);
        } else {
            scheduleTime();
        }
    }

    private void post(Runnable callback) {
        mainHandler.post(() -> {
            if (!released && listener != null) {
                callback.run();
            }
        });
    }

    private void startSound() {
        releaseSound();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(source);
            player.setOnPreparedListener(prepared -> {
                if (sound == prepared && playing) {
                    prepared.seekTo((int) (position() * 1000));
                    if (!paused) {
                        prepared.start();
                    }
                }
            });
            player.prepareAsync();
            sound = player;
        } catch (Exception e) {
            // The host can't play this source: the time and the callbacks still run.
            player.release();
        }
    }

    private void releaseSound() {
        if (sound != null) {
            try {
                sound.release();
            } catch (RuntimeException e) {
                // Already released by the host.
            }
            sound = null;
        }
    }

    /**
     * The source's duration in seconds as ffprobe reads it from the file or URL, or -1 when it can't be read.
     */
    private static double readDuration(String path) {
        if (path == null || path.isEmpty()) {
            return -1;
        }
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "default=noprint_wrappers=1:nokey=1", path).redirectErrorStream(true).start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                line = reader.readLine();
                while (reader.readLine() != null) {
                    // Drain the rest so ffprobe can exit.
                }
            }
            if (process.waitFor() != 0 || line == null) {
                return -1;
            }
            return Double.parseDouble(line.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
