package com.sq.tool.record.moudle.tool;

import com.sq.tool.record.moudle.ui.share.ThreadPoolWrapper;

/**
 * The app's worker and main-thread runner: the pool and handler of ThreadPoolWrapper under the
 * names the callers use.
 */
public class ThreadManager {

    private static final ThreadManager INSTANCE = new ThreadManager();

    private ThreadManager() {
    }

    public static ThreadManager getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable runnable) {
        ThreadPoolWrapper.getInstance().excuseThread(runnable);
    }

    public void executeOnUiThread(Runnable runnable) {
        ThreadPoolWrapper.runOnUiThread(runnable);
    }
}
