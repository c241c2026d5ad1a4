/*
 * Data holder for an upload-and-share response. It carries a numeric code, a message, the share
 * tag, the share URL and getcode, each exposed through a plain getter and setter with no
 * validation.
 */
package com.sq.tool.record.ui.share;

public class ShareBlockUploaderResult {

    private int code;
    private String sharetag;
    private String message;
    private String shareurl;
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
