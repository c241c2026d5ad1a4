/*
 * Runs each download as a DownloadStreamTask on the ThreadManager instance and narrows its
 * callbacks to success or failure on FileDownloadCallback, which may be null. Start and progress
 * reports are dropped. Success hands back the url and outPath given to downLoad, and failure hands
 * back an empty message. Both arrive on the main thread, since DownloadStreamTask posts them
 * there.
 */
package com.sq.tool.record.network.download;

import com.sq.tool.record.moudle.tool.ThreadManager;

//文件下载
public class FileDownloadMgr {
    private String tag = "SrtFileDownloadReq";
    private FileDownloadCallback callback;



    public FileDownloadMgr(FileDownloadCallback callback) {
        this.callback = callback;
    }

    public void downLoad(String url, String outPath) {
        ThreadManager.getInstance().execute(new DownloadStreamTask(url, outPath, new DownloadStreamTask.DownloadStreamThreadCallback() {
            @Override
            public void onDownloadStart(DownloadArg downloadArg) {

            }

            @Override
            public void onDownloadComplete(DownloadArg downloadArg) {
                if (callback != null) {
                    callback.onFileDownloadSuccess(url, outPath);
                }
            }

            @Override
            public void onDownloadError(DownloadArg downloadArg) {
                if (callback != null) {
                    callback.onFileDownloadFail("");
                }
            }

            @Override
            public void onDownloadProgress(DownloadArg downloadArg, int progress) {

            }
        }));
    }

    public interface FileDownloadCallback{
        void onFileDownloadSuccess(String url,String outPath);
        void onFileDownloadFail(String msg);
    }
}
