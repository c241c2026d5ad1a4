/*
 * Reads and updates single fields of the JSON kept on a FileItem through getDbFileInfoJson and
 * setDbFileInfoJson. Each setter parses the current JSON into a DbFileInfoBean, or starts a new
 * bean when the JSON is empty or parses to null, changes one field and writes the whole bean back,
 * so other stored fields survive the round trip. Each getter parses the same way and returns null,
 * or a default language, when nothing is stored. Turning the highlight on also caches the file
 * path that FileFragmentAutoScrollUtil later scrolls to.
 */
package com.sq.tool.record.moudle.ui.share;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sq.tool.record.data.database.FileItem;
import com.sq.tool.record.data.enums.EnRecognizeLanguage;
import com.sq.tool.record.db.DbManager;

public class DbFileInfoBeanUtil {
    public static final int FROM_SAMPLE_AUDIO = 1;

    private DbFileInfoBeanUtil(){}

    public static void setRecognizeLanguage(final FileItem item, EnRecognizeLanguage recognizeLanguage){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            // Gson throws on malformed JSON and this is not caught, so a corrupt stored string
            // makes the calls here fail; keys with no matching bean field are dropped when the
            // bean is written back.
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // fromJson can still return null, for example for the text "null", so the bean is rebuilt
        // here.
        if(bean == null){
            bean = new DbFileInfoBean(recognizeLanguage);
        }
        bean.setRecognizeLanguage(recognizeLanguage);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    public static void setTranslateLanguage(FileItem item, EnRecognizeLanguage translateLanguage){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(bean == null){
            // A fresh bean leaves the recognize language unset, so its reads fall back to the
            // default.
            bean = new DbFileInfoBean();
        }
        bean.setTranslateLanguage(translateLanguage);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /**
     * Delegates with zh as the default, so an item with no stored recognize language reads as zh.
     */
    public static EnRecognizeLanguage getRecognizeLanguage(final FileItem item){
        return getRecognizeLanguage(item, EnRecognizeLanguage.zh);
    }

    /**
     * Falls back to the given default both when no JSON is stored and when the stored bean has no
     * recognize language; the default is returned but not written to the item. Example: stored
     * {"tranLan":"en"} has no recLan, so with default zh the result is zh.
     */
    public static EnRecognizeLanguage getRecognizeLanguage(final FileItem item, EnRecognizeLanguage defultRecognizeLanguage){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(bean == null){
            bean = new DbFileInfoBean(defultRecognizeLanguage);
        }else if(TextUtils.isEmpty(bean.getRecognizeLanguageString())){
            bean.setRecognizeLanguage(defultRecognizeLanguage);
        }
        return bean.getRecognizeLanguage();
    }

    /**
     * Same pattern with a fixed default of en for the translate language. Example: empty JSON
     * builds a bean with recognize zh and translate en and returns en; a stored name that is not
     * an EnRecognizeLanguage constant makes valueOf throw.
     */
    public static EnRecognizeLanguage getTranslateLanguage(final FileItem item){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(bean == null){
            bean = new DbFileInfoBean(EnRecognizeLanguage.zh);
            bean.setTranslateLanguage(EnRecognizeLanguage.en);
        }else if(TextUtils.isEmpty(bean.getTranslateLanguageString())){
            bean.setTranslateLanguage(EnRecognizeLanguage.en);
        }
        return bean.getTranslateLanguage();
    }

    /**
     * 获取公开分享的URL
     * @param item
     * @return
     */
    public static String getPublicShareUrl(FileItem item){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        // Returns null when no JSON is stored; a stored bean without a URL also yields null.
        if(null == bean){
            return null;
        }
        return bean.getsUrl();
    }

    /**
     * 设置公开分享的URL
     * @param item
     * @param url
     */
    public static void setPublicShareUrl(final FileItem item, String url){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        // Passing null clears the URL; Gson then leaves the key out of the JSON, since it skips
        // null fields by default.
        bean.setsUrl(url);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /**
     * 获取公开分享的tag
     * @param item
     * @return
     */
    public static String getPublicShareTag(FileItem item){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            return null;
        }
        return bean.getsTag();
    }

    /**
     * 设置公开分享的tag
     * @param item
     * @param tag
     */
    public static void setPublicShareTag(final FileItem item, String tag){
        // Leaves the URL untouched; the three-argument overload below sets both.
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        bean.setsTag(tag);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /**
     * 获取识别文件tag
     * @param item
     * @return
     */
    public static String getRecognizeFileTag(FileItem item){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            return null;
        }
        return bean.getRecTag();
    }

    /**
     * 设置识别文件tag
     * @param item
     * @param tag
     */
    public static void setRecognizeFileTag(final FileItem item,
                                           String tag){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        bean.setRecTag(tag);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /**
     * 设置公开分享的tag和url
     * @param item
     * @param tag
     * @param url
     */
    public static void setPublicShareTag(FileItem item, String tag, String url){
        // Prefers the database copy's JSON so the latest stored fields are kept; the result is set
        // on the passed item.
        FileItem dbItem = DbManager.getInstance().queryItemById(item.getId());
        // If the database has no row for this id, the item's own JSON is used as it is.
        if(dbItem != null){
            item.setDbFileInfoJson(dbItem.getDbFileInfoJson());
        }

        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }

        // Both values are set on one parsed bean, so a single write carries tag and URL together.
        bean.setsTag(tag);
        bean.setsUrl(url);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /** 获取视频文件路径 */
    public static String getShareVideoFilePath(FileItem item){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            return null;
        }
        return bean.getvPath();
    }

    /** 设置视频文件保存路径 */
    public static void setShareVideoFilePath(final FileItem item,
                                             String path){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        bean.setvPath(path);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    public static void setFileHighLightState(final FileItem item, boolean highLight){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        // Only turning the highlight on touches the scroll cache; passing false leaves any cached
        // path in place for the next scrollToCachePosition call.
        if(highLight){
            //缓存需要滚动到当前高亮状态的文件
            FileFragmentAutoScrollUtil.setCacheFilePath(item.getMp3FilePath());
        }
        // Stored in the bean's sLight field.
        bean.setNeedHighLight(highLight);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    /**
     * 设置文件存档状态
     * @param item    音频文件
     * @param show    true存档，false没有存档
     */
    public static void setFileDealState(FileItem item, boolean show) {
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        // The archive state from the javadoc is kept in the show flag, serialized under the key
        // isShow.
        bean.setShow(show);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }

    public static void setFileSource(FileItem item,int aSource){
        String json = item.getDbFileInfoJson();
        DbFileInfoBean bean = null;
        if(!TextUtils.isEmpty(json)){
            bean = new Gson().fromJson(json, DbFileInfoBean.class);
        }
        if(null == bean){
            bean = new DbFileInfoBean();
        }
        // The number is stored as given with no range check; a bean created here holds 0 before
        // this call.
        bean.setAduioSource(aSource);
        item.setDbFileInfoJson(new Gson().toJson(bean));
    }
}
