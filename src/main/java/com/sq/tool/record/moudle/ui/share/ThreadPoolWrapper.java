/*
 * Lazily created singleton wrapping a cached thread pool for background tasks, plus static helpers
 * that post runnables to the main thread. The one-argument helpers share a Handler created on
 * first use. The overloads that take a Handler build a fresh main-looper Handler whenever null is
 * passed.
 */
package com.sq.tool.record.moudle.ui.share;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolWrapper {

    private ExecutorService fullTaskExecutor;
    private static ThreadPoolWrapper mInstance;
    private static Handler mHandler;

    private ThreadPoolWrapper() {
        // A cached pool creates threads on demand and reuses idle ones, so submitted tasks are not
        // queued behind a fixed thread count.
        fullTaskExecutor = Executors.newCachedThreadPool();
    }

    public static ThreadPoolWrapper getInstance() {
        if (mInstance == null)
            mInstance = new ThreadPoolWrapper();
        return mInstance;
    }

    public void excuseThread(Runnable runnable) {
        fullTaskExecutor.execute(runnable);
    }

    public static void runOnUiThread(Runnable runnable) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(mHandler, runnable);
    }

    public static void runOnUiThread(Runnable runnable, long delayed) {
        if (mHandler == null)
            mHandler = new Handler(Looper.getMainLooper());
        runOnUiThread(mHandler, runnable, delayed);
    }

    public static void runOnUiThread(Handler handler, Runnable runnable) {
        handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        handler.post(runnable);
    }

    public static void runOnUiThread(Handler handler, Runnable runnable, long delayed) {
        handler = handler == null ? new Handler(Looper.getMainLooper()) : handler;
        handler.postDelayed(runnable, delayed);
    }
}
