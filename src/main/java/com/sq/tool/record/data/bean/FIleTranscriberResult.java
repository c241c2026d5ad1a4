/*
 * Wraps the single FileFlashResult of a file recognition. flash_result stays null if never set, so
 * callers must check it before asking for sentences.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: file recognition result as the speech service sends it
 */
public class FIleTranscriberResult {
    private FileFlashResult flash_result;

    public FileFlashResult getFlash_result() {
        return flash_result;
    }

    public void setFlash_result(FileFlashResult flash_result) {
        this.flash_result = flash_result;
    }

    @Override
    public String toString() {
        return "FIleTranscriberResult{" +
                "flash_result=" + flash_result +
                '}';
    }
}
