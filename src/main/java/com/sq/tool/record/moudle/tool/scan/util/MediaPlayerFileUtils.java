/*
 * Measures audio files: their playback length, their byte size, and whether they exist and are
 * non-empty. Durations mostly come from a synchronous Android MediaPlayer prepare, which is
 * released in a finally block whether or not it fails. The one exception is the callback overload,
 * which prepares a WlMedia player and reports the duration later through LoadAudioCallBack.
 * Failures are swallowed, so callers see a sentinel instead of an exception: -1 from the
 * local-file duration methods and 0 from getNetAudioLen and getAudioFileSize.
 */
package com.sq.tool.record.moudle.tool.scan.util;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.sq.tool.record.moudle.tool.TimeTool;
import com.ywl5320.wlmedia.WlMedia;
import com.ywl5320.wlmedia.enums.WlComplete;
import com.ywl5320.wlmedia.enums.WlPlayModel;
import com.ywl5320.wlmedia.enums.WlSampleRate;
import com.ywl5320.wlmedia.listener.WlOnMediaInfoListener;

import java.io.File;
import java.io.FileInputStream;

public class MediaPlayerFileUtils {
    private static final String TAG = "MediaPlayerFileUtils";

    /**
     * A null or empty path returns -1 without touching the filesystem; any other path goes to the
     * File overload.
     */
    public static long getAudioDuration(String path) {
        if (TextUtils.isEmpty(path)) {
            return -1L;
        }
        return getAudioDuration(new File(path));
    }

    /**
     * Asynchronous: the duration arrives only through listener.onDuration from onTimeInfo, after
     * prepared() starts loading. If setup throws, the exception is swallowed and the listener is
     * never called.
     */
    public static void getAudioDuration(File file, LoadAudioCallBack listener) {

        WlMedia mediaPlayer = new WlMedia();

        try {

            mediaPlayer.setSource(file.getAbsolutePath());
            mediaPlayer.setSampleRate(WlSampleRate.SAMPLE_RATE_48000);
            // The player is set up for audio-only playback at a 48000 Hz sample rate, since only
            // the reported total time is needed.
            mediaPlayer.setPlayModel(WlPlayModel.PLAYMODEL_ONLY_AUDIO);
            mediaPlayer.setOnMediaInfoListener(new WlOnMediaInfoListener() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onPause(boolean pause) {

                }

                @Override
                public void onLoad(boolean load) {

                }

                @Override
                public void onSeekFinish() {

                }

                @Override
                public void onComplete(WlComplete complete, String info) {

                }

                @Override
                public void onError(int errcode, String msg) {

                }

                // The first time report gives the duration: totalvalue, truncated to whole
                // seconds before conversion to milliseconds.
                @Override
                public void onTimeInfo(double currvalue, double totalvalue) {

                    listener.onDuration(TimeTool.secondToMillionSecond((long) totalvalue));
                    // The player is released right after the first duration is delivered, so this
                    // WlMedia instance is not used again.
                    mediaPlayer.release();
                }

                @Override
                public void onLoopPlay(int currentloop) {

                }

                @Override
                public byte[] decryptBuffer(byte[] data) {
                    return new byte[0];
                }

                @Override
                public byte[] readBuffer(int length) {
                    return new byte[0];
                }
            });
            mediaPlayer.prepared();

        } catch (Exception e) {

        }

    }

    /**
     * The stream's file descriptor is handed to MediaPlayer, and try-with-resources closes the
     * stream once prepare has run. getDuration reports milliseconds. Any exception, including a
     * missing file, leaves result at -1.
     */
    public static long getAudioDuration(File file) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        long result = -1;
        try (FileInputStream fis = new FileInputStream(file)) {
            mediaPlayer.setDataSource(fis.getFD());
            mediaPlayer.prepare();
            result = mediaPlayer.getDuration();
        } catch (Exception e) {

        } finally {
            onReleaseMediaPlayer(mediaPlayer);
        }
        return result;
    }

    /**
     * Tolerates null and swallows release errors, so finally blocks that call it never throw.
     */
    public static void onReleaseMediaPlayer(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            try {

                mediaPlayer.release();
            } catch (Exception e) {

            }
        }
    }

    public static long getAudioFileSize(String path) {
        if (TextUtils.isEmpty(path)) return 0L;
        // File.length() is 0 for a file that does not exist, so a missing file and an empty file
        // look the same here.
        return new File(path).length();
    }

    /**
     * setDataSource(String) accepts a local path or a network URL. On failure this returns 0
     * rather than -1, and the player is still released in finally.
     */
    public static int getNetAudioLen(String path) {
        int fileDuration = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {

            // 设置数据源
            mediaPlayer.setDataSource(path);
            // 同步准备
            mediaPlayer.prepare();
            fileDuration = mediaPlayer.getDuration();
        } catch (Exception e) {

        } finally {
            onReleaseMediaPlayer(mediaPlayer);
        }
        return fileDuration;
    }

    /**
     * Only checks existence and a non-zero length; the content is never decoded.
     */
    public static boolean isTheAudioNormal(File filePath) {
        boolean result = false;
        if (filePath == null) {
            return false;
        }
        if (filePath.exists() && filePath.length() > 0) {
            result = true;
        }
        return result;
    }

    /**
     * Receives the result of the asynchronous getAudioDuration overload, as converted by TimeTool.
     */
    public interface LoadAudioCallBack {

        void onDuration(long duration);

    }


}
