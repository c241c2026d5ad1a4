/*
 * Runnable that copies a URL's content into a local file and reports start, progress, completion
 * or error to a callback. run reports start, makes sure the parent directory and target file
 * exist, reads the content length over one connection, then streams the body over a second one in
 * 1 KB chunks, reporting progress after each read. Each report is posted to the main thread
 * through a Handler, so callbacks run later on the UI thread in the order they were posted.
 */
package com.sq.tool.record.network.download;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

//基于流的下载文件线程
public class DownloadStreamTask implements Runnable {
    private String tag = "DownloadStreamThread";
    private Handler mHandler = new Handler(Looper.getMainLooper());
    public interface DownloadStreamThreadCallback {
        void onDownloadStart(DownloadArg downloadArg);
        void onDownloadComplete(DownloadArg downloadArg);
        void onDownloadError(DownloadArg downloadArg);
        void onDownloadProgress(DownloadArg downloadArg, int progress);
    }

    private DownloadArg mDownloadArg;

    /**
     * run downloads from this copy, not from mDownloadArg, so changing the arg's URL after
     * construction does not change what is fetched.
     */
    private String mUrlStr;
    private DownloadStreamThreadCallback mCallback;

    public DownloadStreamTask(String urlStr, String targetFileAbsPath, DownloadStreamThreadCallback callback) {
        mDownloadArg = new DownloadArg(urlStr, targetFileAbsPath);

        mUrlStr = urlStr;
        mCallback = callback;
    }

    @Override
    public void run() {
        onDownloadStart(mDownloadArg);

        String targetFileAbsPath = mDownloadArg.getTargetFileAbsPath();
        //首先判断targetFileAbsPath是否可访问到
        // 拿到目标文件
        File targetFile = new File(targetFileAbsPath);
        // 判断父目录文件是否存在
        File parentFileDir = targetFile.getParentFile();
        // If mkdirs fails, createNewFile below throws and the error callback fires.
        if(!parentFileDir.exists()) {
            parentFileDir.mkdirs();
        }
        try {
            //如果文件不存在，就会新建一个
            if (!targetFile.exists() && !targetFile.createNewFile()) {
                //目标文件文件不存在，然后创建失败了
                onDownloadError(mDownloadArg);
                return;
            }
        } catch (Exception e) {
            onDownloadError(mDownloadArg);
            return;
        }

        try {
            URL url = new URL(mUrlStr);
            //获取文件的长度
            URLConnection conn = url.openConnection();
            // This connection only supplies the content length; url.openStream below opens a
            // separate connection for the body.
            conn.connect();
            // 下载文件总长度
            int lenghtOfFile = conn.getContentLength();

            try (//输入流，读取网络上的文件
                 InputStream input = new BufferedInputStream(url.openStream());
                 //输出流，保存为本地文件
                 OutputStream output = new FileOutputStream(targetFileAbsPath)) {
                //每次读取的大小
                byte[] data = new byte[1024];
                int count;
                long total = 0;

                // 下载文件+更新进度
                // 读取内容
                while ((count = input.read(data)) != -1) {
                    // 不断累加该次读取的字节数据
                    total += count;

                    // 更新进度
                    int progress = (int) (((double) total / (double) lenghtOfFile) * 100);
                    // Progress is total divided by the length times 100, truncated, e.g. 3072
                    // bytes of 10000 gives 30; one report is posted per chunk.
                    onDownloadProgress(mDownloadArg, progress);

                    // 将读取的内容输出到指定文件
                    output.write(data, 0, count);
                }
                output.flush();
            } catch (Exception e) {
                // A read or write failure leaves the partly written file in place.
                onDownloadError(mDownloadArg);
                return;
            }
            // Reached only after the loop ends and try-with-resources has closed both streams.
            onDownloadComplete(mDownloadArg);

        } catch (Exception e) {
            onDownloadError(mDownloadArg);
        }

    }

    /**
     * Posts mDownloadArg rather than the parameter; the two are the same object when called from
     * run.
     */
    private void onDownloadStart(DownloadArg downloadArg) {
        // 需要UI线程，不要求同步，直接异步执行
        mHandler.post(() -> mCallback.onDownloadStart(mDownloadArg));
    }

    private void onDownloadProgress(DownloadArg downloadArg, int progress) {
        // 需要UI线程，不要求同步，直接异步执行
        mHandler.post(() -> mCallback.onDownloadProgress(downloadArg, progress));
    }

    private void onDownloadError(DownloadArg downloadArg) {
        // 需要UI线程，不要求同步，直接异步执行
        mHandler.post(() -> mCallback.onDownloadError(downloadArg));
    }

    private void onDownloadComplete(DownloadArg downloadArg) {
        // 需要UI线程，不要求同步，直接异步执行
        mHandler.post(() -> mCallback.onDownloadComplete(downloadArg));
    }

}
