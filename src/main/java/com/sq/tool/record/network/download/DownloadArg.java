/*
 * Holds a download's source URL string and the absolute path of the file it is saved to;
 * DownloadStreamTask builds one and hands that same mutable instance to each of its callbacks.
 */
package com.sq.tool.record.network.download;

/**
 * 下载参数
 */
public class DownloadArg {

    private String urlStr;
    private String targetFileAbsPath;

    public DownloadArg(String urlStr, String targetFileAbsPath) {
        this.urlStr = urlStr;
        this.targetFileAbsPath = targetFileAbsPath;
    }

    public String getUrlStr() {
        return urlStr;
    }

    public void setUrlStr(String urlStr) {
        this.urlStr = urlStr;
    }

    public String getTargetFileAbsPath() {
        return targetFileAbsPath;
    }

    public void setTargetFileAbsPath(String targetFileAbsPath) {
        this.targetFileAbsPath = targetFileAbsPath;
    }

    @Override
    public String toString() {
        return "urlStr:" + urlStr + " \ntargetFileAbsPath:" + targetFileAbsPath;
    }
}
