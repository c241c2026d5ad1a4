/*
 * Holds per-file extra settings that DbFileInfoBeanUtil stores as one Gson JSON string on a
 * FileItem: share link and tag, a highlight flag, a recognition tag, recognition and translation
 * languages kept as enum constant names, a video path, a show flag and an audio source number.
 */
package com.sq.tool.record.moudle.ui.share;

import com.sq.tool.record.data.enums.EnRecognizeLanguage;

/**
 * Gson writes fields under their Java names, so renaming any field changes its JSON key, and
 * values already stored under the old key stop loading.
 */
public class DbFileInfoBean {
    //公开分享链接
    private String sUrl;
    //公开分享tag
    private String sTag;
    /**
     * Backs isNeedHighLight and setNeedHighLight.
     */
    private boolean sLight;

    //识别文件tag
    private String recTag;
    //识别语言
    private String recLan;
    //翻译语言
    private String tranLan;

    private String vPath;
    private boolean isShow;
    private int aSource;
    public DbFileInfoBean(){}

    public DbFileInfoBean(EnRecognizeLanguage recognizeLanguage){
        this.recLan = recognizeLanguage.name();
    }

    public String getRecognizeLanguageString() {
        return recLan;
    }

    /**
     * valueOf needs recLan to hold an exact constant name and throws on null or any other string,
     * so callers read through DbFileInfoBeanUtil, which fills an empty value with a default first.
     */
    public EnRecognizeLanguage getRecognizeLanguage() {
        return EnRecognizeLanguage.valueOf(recLan);
    }

    public void setRecognizeLanguage(EnRecognizeLanguage recognizeLanguage) {
        this.recLan = recognizeLanguage.name();
    }

    public String getTranslateLanguageString() {
        return tranLan;
    }

    public EnRecognizeLanguage getTranslateLanguage() {
        return EnRecognizeLanguage.valueOf(tranLan);
    }

    public void setTranslateLanguage(EnRecognizeLanguage translateLanguage) {
        this.tranLan = translateLanguage.name();
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public String getsTag() {
        return sTag;
    }

    public void setsTag(String sTag) {
        this.sTag = sTag;
    }

    public String getRecTag() {
        return recTag;
    }

    public void setRecTag(String recTag) {
        this.recTag = recTag;
    }

    public String getvPath() {
        return vPath;
    }

    public void setvPath(String vPath) {
        this.vPath = vPath;
    }

    public boolean isNeedHighLight() {
        return sLight;
    }

    public void setNeedHighLight(boolean hLight) {
        this.sLight = hLight;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public int getAduioSource() {
        return aSource;
    }

    public void setAduioSource(int aSource) {
        this.aSource = aSource;
    }

}
