/*
 * Provides a process-wide cached thread pool for background work, plus static helpers that post
 * Runnables to the main looper. getInstance builds the single instance on first use. The
 * no-handler UI helpers create one shared main-thread Handler on first use and reuse it. The
 * overloads that take a handler fall back to a new main-looper Handler when given null.
 */
package com.sq.tool.record.ui.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolWrapper {

    private ExecutorService fullTaskExecutor;

    private static ThreadPoolWrapper mInstance;

    private static Handler mHandler;

    private ThreadPoolWrapper() {
        // A cached pool creates threads as needed and reuses idle ones, so excuseThread never
        // waits behind a fixed number of workers.
        fullTaskExecutor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolWrapper getInstance() {
        if (mInstance == null) {
            mInstance = new ThreadPoolWrapper();
        }
        return mInstance;
    }


    public void excuseThread(Runnable runnable) {
        fullTaskExecutor.execute(runnable);
    }

    /**
     * 在UI线程上执行
     */
    public static void runOnUiThread(Runnable runnable) {
        // The shared handler is created here or in the delayed overload, whichever runs first, and
        // is then reused by both.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        runOnUiThread(mHandler, runnable);
    }

    /**
     * 在UI线程上执行
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        runOnUiThread(mHandler, runnable, delayMillis);
    }

    /**
     * 在UI线程上执行
     */
    public static void runOnUiThread(Handler handler, Runnable runnable) {
        if (handler == null) {
            // A null handler is replaced by a new main-looper Handler, so the runnable still runs
            // on the UI thread, but the caller holds no handler that could later remove it.
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(runnable);
    }

    /**
     * 在UI线程上执行
     */
    public static void runOnUiThread(Handler handler, Runnable runnable, long delayMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The runnable runs no sooner than delayMillis from now; 500, for example, posts it
        // roughly half a second later.
        handler.postDelayed(runnable, delayMillis);
    }

}
