/*
 * Runs an FFmpeg argument array through the FFmpegCmd wrapper without overlapping commands. runCmd
 * sets the wrapper's static callback and log options and calls its cancel, unsafeExecute reports
 * the start to the listener, and executeCommands re-checks isRunning once a second on the main
 * looper before starting the command on a new thread.
 */
package com.sq.tool.record.moudle.tool.ffmpeg;

import android.os.Handler;
import android.os.Looper;

import com.solnero.mediakits.fftools.FFmpegCmd;

public class FFmpegCmdUtil {

    public static void runCmd(String[] command, FFmpegCmd.OnCmdListener listener) {
        FFmpegCmd.setCallbackMode(FFmpegCmd.CALLBACK_MODE_2);
        FFmpegCmd.setNeedLog(false);
        FFmpegCmd.cancel();
        unsafeExecute(command, listener);
    }

    private static void unsafeExecute(String[] command, FFmpegCmd.OnCmdListener listener) {
        if (listener != null) {
            listener.onFfmpegHandlerBegin();
        }

        executeCommands(command, listener);
    }

    // Retries every second until the previous command has finished
    private static void executeCommands(String[] command, FFmpegCmd.OnCmdListener listener) {
        if (FFmpegCmd.isRunning()) {
            // Callers run on worker threads without a Looper, so the retry waits on the main one.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                executeCommands(command, listener);
            }, 1000);
        } else {
            executeInThread(command, listener);
        }
    }

    private static void executeInThread(String[] command, FFmpegCmd.OnCmdListener listener) {
        // A fresh thread per command keeps execute off the main thread, where the retry check
        // runs.
        new Thread(() -> {
            FFmpegCmd.execute(command, listener);
        }).start();
    }
}
