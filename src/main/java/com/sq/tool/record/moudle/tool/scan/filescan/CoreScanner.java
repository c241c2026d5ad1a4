/*
 * Walks directory trees on a thread pool and reports every file and folder it finds to a callback.
 * startScan lists each root's direct children itself, reports files at once, queues each subfolder
 * and submits one worker per subfolder. The workers drain the one shared concurrent queue and push
 * deeper subfolders back onto it, so together they share a single frontier instead of each owning
 * a subtree. startScan blocks until the pool terminates and then calls onCoreScannerComplete once.
 * Callbacks for deeper entries arrive concurrently from pool threads.
 */
package com.sq.tool.record.moudle.tool.scan.filescan;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * 递归扫描文件夹
 */
public class CoreScanner {

    private static final String TAG = "CoreScanner";
    private CoreScannerCallback mCallback;
    private ConcurrentLinkedQueue<File> mFileScannerQueue;

    public CoreScanner(CoreScannerCallback callback) {
        mCallback = callback;
        mFileScannerQueue = new ConcurrentLinkedQueue<>();
    }

    public void startScan(File rootFile) {
        List<File> fileList = new ArrayList<File>();
        fileList.add(rootFile);
        startScan(fileList);
    }
    public void startScan(List<File> rootFiles) {
        // A null or empty list returns at once, and in that case onCoreScannerComplete is never
        // called.
        if (rootFiles == null || rootFiles.size() <= 0) {
            return;
        }
        int cpuCount = Runtime.getRuntime().availableProcessors();
        int threadCount;
        // Keeps two cores free when there are more than two: 8 cores give 6 threads, while 2 cores
        // give 2 and 1 core gives 1.
        if (cpuCount > 2) {
            threadCount = cpuCount - 2;
        } else {
            threadCount = cpuCount;
        }
        ExecutorService executorService = Executors.newFixedThreadPool(threadCount);
        ArrayList<Runnable> runList = new ArrayList<>();
        for (File rootFile : rootFiles) {
            // Roots that are missing or are plain files are skipped silently, and nothing is
            // reported for them.
            if (rootFile.exists() && rootFile.isDirectory()) {
                File[] files = rootFile.listFiles();
                if (files != null && files.length > 0) {//分解子项分派任务
                    for (File file : files) {
                        if (file.isDirectory()) {
                            mFileScannerQueue.add(file);
                            // Every worker runs the same scanFolder over the shared queue, so the
                            // number of runnables only sets how many workers drain it, and the
                            // pool size caps how many run at once.
                            Runnable runnable = () -> scanFolder();
                            onCoreScannerFindFolder(file);
                            runList.add(runnable);
                        } else {
                            onCoreScannerFindFile(file);
                        }
                    }
                }
            }
        }

        for (Runnable runnable : runList) {
            executorService.submit(runnable);
        }

        // shutdown lets the submitted tasks finish but accepts no new ones; the loop then checks
        // every 200 ms until all of them have ended.
        executorService.shutdown();
        while (!executorService.isTerminated()) {
            try {
                TimeUnit.MILLISECONDS.sleep(200);
            } catch (InterruptedException e) {
                // Restores the interrupt flag but keeps waiting, so completion is still reported
                // only after the pool terminates.
                Thread.currentThread().interrupt();
            }
        }
        if (mCallback != null) {
            mCallback.onCoreScannerComplete();
        }
    }

    private void scanFolder() {
        // A worker exits as soon as it finds the queue empty; folders offered later are handled by
        // the workers that are still running.
        while (!mFileScannerQueue.isEmpty()) {
            // Another thread may take the last entry between isEmpty and poll, leaving folder null.
            File folder = mFileScannerQueue.poll();
            File[] files = folder.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isDirectory()) {
                        // The folder is queued before it is reported, so it is already waiting to
                        // be scanned when the callback sees it.
                        mFileScannerQueue.offer(file);
                        onCoreScannerFindFolder(file);
                    } else {
                        onCoreScannerFindFile(file);
                    }
                }
            }
        }
    }

    private void onCoreScannerFindFile(File file) {
        if (mCallback != null) {
            mCallback.onCoreScannerFindFile(file);
        }
    }

    private void onCoreScannerFindFolder(File file) {
        if (mCallback != null) {
            mCallback.onCoreScannerFindFolder(file);
        }

    }

    /**
     * Receiver of scan events. The find methods can be called from several pool threads at once,
     * so implementations must tolerate concurrent calls.
     */
    public interface CoreScannerCallback {
        void onCoreScannerFindFile(File file);

        void onCoreScannerFindFolder(File file);

        void onCoreScannerComplete();
    }
}
