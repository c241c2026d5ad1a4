/*
 * Callbacks through which a download reports its start size, progress, finished file path and
 * failures.
 */
package com.sq.tool.record.network.req.update;

public interface DownloadListener {
    void loading(int progress);
    void start(long max);
    void fail(int code, String msg);
    void complete(String path);
    void loadfail(String s);
}
