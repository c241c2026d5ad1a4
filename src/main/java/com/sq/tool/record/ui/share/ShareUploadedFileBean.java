/*
 * Data holder for a shared-files response. It holds a top-level code, message, share URL and share
 * tag, plus a list of SharelistBean entries, one per shared file. Gson fills the fields by name,
 * except where SerializedName maps a JSON key onto a differently named field.
 */
package com.sq.tool.record.ui.share;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ShareUploadedFileBean {

    private int code;
    private String message;
    private String shareurl;
    private String sharetag;
    /**
     * Gson leaves this null when the response has no sharelist key, so callers must check it
     * before iterating.
     */
    private List<SharelistBean> sharelist;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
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

    public String getSharetag() {
        return sharetag;
    }

    public void setSharetag(String sharetag) {
        this.sharetag = sharetag;
    }

    public List<SharelistBean> getSharelist() {
        return sharelist;
    }

    public void setSharelist(List<SharelistBean> sharelist) {
        this.sharelist = sharelist;
    }

    /**
     * One shared file entry. Its tag and URL fields carry an X suffix in Java but are read from
     * the JSON keys sharetag and shareurl through SerializedName. Renaming the Java fields
     * therefore leaves the wire format unchanged, while changing the annotation values breaks
     * parsing.
     */
    public static class SharelistBean {

        @SerializedName("sharetag")
        private String sharetagX;
        private int filetype;
        @SerializedName("shareurl")
        private String shareurlX;
        private String getcode;
        private String filename;
        private String sharetime;
        /**
         * Gson leaves this at 0 when the key is absent, as it does with filetype.
         */
        private int sharehours;

        public String getSharetagX() {
            return sharetagX;
        }

        public void setSharetagX(String sharetagX) {
            this.sharetagX = sharetagX;
        }

        public int getFiletype() {
            return filetype;
        }

        public void setFiletype(int filetype) {
            this.filetype = filetype;
        }

        public String getShareurlX() {
            return shareurlX;
        }

        public void setShareurlX(String shareurlX) {
            this.shareurlX = shareurlX;
        }

        public String getGetcode() {
            return getcode;
        }

        public void setGetcode(String getcode) {
            this.getcode = getcode;
        }

        public String getFilename() {
            return filename;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public String getSharetime() {
            return sharetime;
        }

        public void setSharetime(String sharetime) {
            this.sharetime = sharetime;
        }

        public int getSharehours() {
            return sharehours;
        }

        public void setSharehours(int sharehours) {
            this.sharehours = sharehours;
        }
    }
}
