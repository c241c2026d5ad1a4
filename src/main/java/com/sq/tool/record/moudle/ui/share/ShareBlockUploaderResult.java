/*
 * Plain data holder for a share or upload response: a numeric status code plus tag, message, URL
 * and code strings, each with a getter and setter and no other logic.
 */
package com.sq.tool.record.moudle.ui.share;

/**
 * Until set, code is 0 and the strings are null; the setters store values without checks.
 */
public class ShareBlockUploaderResult {

    /**
     * 状态_码
     */
    private int code;
    /**
     * 分享标记
     */
    private String sharetag;
    /**
     * 消息
     */
    private String message;
    /**
     * 分享url
     */
    private String shareurl;
    /**
     * 分享口令
     */
    private String getcode;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getSharetag() {
        return sharetag;
    }

    public void setSharetag(String sharetag) {
        this.sharetag = sharetag;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShareurl() {
        return shareurl;
    }

    public void setShareurl(String shareurl) {
        this.shareurl = shareurl;
    }

    public String getGetcode() {
        return getcode;
    }

    public void setGetcode(String getcode) {
        this.getcode = getcode;
    }
}
