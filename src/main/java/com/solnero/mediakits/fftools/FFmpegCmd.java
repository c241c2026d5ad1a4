package com.solnero.mediakits.fftools;

import android.util.Log;

import com.solnero.mediakits.ffmpeg.FFmpeg;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ffmpeg命令行操作工具
 *
 */
public final class FFmpegCmd {

    public static final String TAG = "hd/FFmpegCmd";

    private static volatile boolean running = false;

    /**
     * FFmpeg正在运行中
     */
    public static boolean isRunning() {
        return running;
    }

    private static volatile boolean needLog = false;

    public static boolean isNeedLog() {
        return needLog;
    }

    public static void setNeedLog(boolean isNeedLog) {
        needLog = isNeedLog;
    }

    public static final int CALLBACK_MODE_1 = 1;
    public static final int CALLBACK_MODE_2 = 2;

    private static int callbackMode = CALLBACK_MODE_1;

    public static int getCallbackMode() {
        return callbackMode;
    }

    /**
     * 设置传给native层的日志回调模式(CALLBACK_MODE_1 或 CALLBACK_MODE_2)
     */
    public static void setCallbackMode(int callbackMode) {
        FFmpegCmd.callbackMode = callbackMode;
    }

    public static final int STATE_INIT = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_FINISH = 2;
    public static final int STATE_ERROR = 3;

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface FFmpegState {

    }

    /**
     * Print nothing
     */
    public static final int AV_LOG_QUIET = -8;
    /**
     * Something went really wrong and we will crash now.
     */
    public static final int AV_LOG_PANIC = 0;
    /**
     * Something went wrong and recovery is not possible.
     * For example, no header was found for a format which depends
     * on headers or an illegal combination of parameters is used.
     */
    public static final int AV_LOG_FATAL = 8;

    /**
     * Something went wrong and cannot losslessly be recovered.
     * However, not all future data is affected.
     */
    public static final int AV_LOG_ERROR = 16;
    /**
     * Something somehow does not look correct. This may or may not
     * lead to problems. An example would be the use of '-vstrict -2'.
     */
    public static final int AV_LOG_WARNING = 24;
    /**
     * Standard information.
     */
    public static final int AV_LOG_INFO = 32;
    public static final int AV_LOG_VERBOSE = 40;
    public static final int AV_LOG_DEBUG = 48;
    /**
     * Extremely verbose debugging, useful for libav* development.
     */
    public static final int AV_LOG_TRACE = 56;

    private static String resultMsg;


    /**
     * 进度接口
     */
    public interface OnCmdListener {
        /**
         * @param time  当前时间
         * @param total 总时间
         */
        void onProgress(int time, int total);

        void onFfmpegHandlerBegin();

        /**
         * @param result 命令行操作执行结果
         * @param msg    结果信息
         */
        void onFfmpegHandlerEnd(int result, String msg);

    }

    /**
     * 日志接口
     */
    public interface OnLogListener {
        void log(int level, String msg);
    }

    private static OnLogListener logListener;

    public static void setLogListener(OnLogListener logListener) {
        FFmpegCmd.logListener = logListener;
    }

    static {
        // The FFmpeg libraries load before "fftools" because the tool library links against them;
        // loading it first would fail to resolve their symbols.
        FFmpeg.loadLibrary();
        System.loadLibrary("fftools");
    }

    private static void setResultMsg(String msg) {
        // Called from native code during a run; each message is appended, and execute() clears the
        // buffer before every run.
        resultMsg = resultMsg + msg;
    }

    // 由native层回调, 只把前两个参数转给监听器
    private static void onProgressCallback(int time, int total, int state) {
        if (mProgressListener != null) {
            mProgressListener.onProgress(time, total);
        }
    }

    private static void onLogCallback(int level,  String msg) {
        if (logListener != null) {
            logListener.log(level, msg);
        } else {
            // With no listener set, native log lines still reach logcat with their numeric level.
            Log.d(TAG, "(" + level + ") ## " + msg);
        }
    }

    private static OnCmdListener mProgressListener;

    public static void execute(String[] cmd, OnCmdListener mListener) {

        // The listener is stored even when a run is already active, so a second caller replaces
        // the active run's progress target and then clears it on return.
        mProgressListener = mListener;
        if (mListener != null) {
            mListener.onFfmpegHandlerBegin();
        }

        int result = -1;
        String msg = "";
        // A call made while another run is active skips ffmpegHandle and reports -1 with an empty
        // message; the check and set are not atomic.
        if (!running) {
            running = true;
            resultMsg = "";

            // Blocks until the command finishes; run this off the main thread.
            result = ffmpegHandle(cmd, callbackMode);

            msg = resultMsg;

            running = false;
        }

        if (mListener != null) {
            mListener.onFfmpegHandlerEnd(result, msg);
        }
        // Cleared so later native callbacks cannot reach a finished caller.
        mProgressListener = null;
    }

    /**
     * 取消FFmpeg执行
     */
    public static void cancel() {
        // Sends 'q' to the running command, the same key interactive ffmpeg uses to stop;
        // execute() then returns normally.
        inputKey('q');
    }

    private static native int ffmpegHandle(String[] cmd, int callbackMode);

    private static native int inputKey(char key);
}
