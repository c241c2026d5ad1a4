/*
 * Holder for two file paths from transcription, the result file path and the sentences path; both
 * are null until set.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: 文件翻译后返回的结果路径
 */

public class XjFileTranscriberResult {
    private String fileResultPath;
    private String sentencesPath;

    public String getFileResultPath() {
        return fileResultPath;
    }

    public void setFileResultPath(String fileResultPath) {
        this.fileResultPath = fileResultPath;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }
}
