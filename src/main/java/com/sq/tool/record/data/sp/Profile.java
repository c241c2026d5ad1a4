/*
 * Process-wide store of app settings and cached objects, backed by the private SharedPreferences
 * file "sq_record" and reached through the lazily created singleton from get. Simple values are
 * written with commit, so each setter blocks until the write finishes. Getters return a fixed
 * default (false, 0 or "") when a key was never written. Object values are kept as Gson JSON
 * strings and parsed again on each read. The list helpers store a JSON array under any key the
 * caller gives.
 */
package com.sq.tool.record.data.sp;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sq.tool.record.data.bean.SceneData;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.ArrayList;
import java.util.List;

public class Profile {

    /**
     * Created on the first call to get and kept for the life of the process.
     */
    private static Profile instance;
    private SharedPreferences sp;

    private Profile(Context context) {
        // Only the Context from the first get call reaches this line; later calls reuse this same
        // preferences object.
        sp = context.getSharedPreferences("sq_record", Context.MODE_PRIVATE);
        gson = new Gson();

    }

    public boolean isAgreeProtocol() {
        return sp.getBoolean("is_agree_protocol", false);
    }

    public void setAgreedProtocol() {
        // commit writes before returning, and the other setters follow the same pattern; its
        // boolean result is not read.
        sp.edit().putBoolean("is_agree_protocol", true).commit();
    }

    public void setHeadSetConnect(boolean isHeadSetConnect){
        sp.edit().putBoolean("hand_set_connect", isHeadSetConnect).commit();
    }

    public boolean getHeadSetConnect(){
        return sp.getBoolean("hand_set_connect", false);
    }

    public void setBlueToothConnect(boolean isHeadSetConnect){
        sp.edit().putBoolean("bluetooth_set_connect", isHeadSetConnect).commit();
    }

    public boolean getBlueToothConnect(){
        return sp.getBoolean("bluetooth_set_connect", false);
    }

    public void setProductInfo(String productInfo){
        sp.edit().putString("product_info", productInfo).commit();
    }

    public String getProductInfo(){
        return sp.getString("product_info", "");
    }

    /**
     * Synchronized so two threads racing on first use cannot build two instances; after the first
     * call the context argument is ignored.
     */
    public static synchronized Profile get(Context context) {
        if (instance == null) {
            instance = new Profile(context);
        }
        return instance;
    }

    public void putTimeAdjuster(long timeAdjuster){
        sp.edit().putLong("time_adjuster", timeAdjuster).commit();
    }

    public long getTimeAdjuster(){
        return sp.getLong("time_adjuster", 0);
    }

    public long getBaseTime(){
        return sp.getLong("base_time", 0);
    }

    public void putBaseTime(long baseTime){
        sp.edit().putLong("base_time", baseTime).commit();
    }


    public int getMarkTime(){
        return sp.getInt("mark_time", 0);
    }

    public void putMarkTime(int markTime){
        sp.edit().putInt("mark_time",markTime).commit();
    }

    public String getAliToken(){
        return sp.getString("ali_token", "");
    }

    public void putAliToken(String aliToken){
        sp.edit().putString("ali_token", aliToken).commit();
    }

    public String getUUID(){
        return sp.getString("uuid", "");
    }

    public void putUUID(String uuid){
        sp.edit().putString("uuid", uuid).commit();
    }

    public String getCouponsData(){
        return sp.getString("coupons", "");
    }

    public void putCouponsData(String coupons){
        sp.edit().putString("coupons", coupons).commit();
    }

    public int getVersion(){
        // The key is spelled "verison"; reads and writes must keep that exact spelling to find
        // values already stored.
        return sp.getInt("verison",0);
    }

    public void putVersion(int version){
        sp.edit().putInt("verison",version).commit();
    }

    public void putTokenDuration(long duration){
        sp.edit().putLong("token_duration", duration).commit();
    }

    public long getTokenDuration(){
        return sp.getLong("token_duration", 0);
    }

    public VoiceSpeaker getVoiceSpeaker(){
        String data = sp.getString("voice_speaker", "");
        // With no stored speaker this returns null, so callers must check before use.
        if(TextUtils.isEmpty(data)){
            return null;
        }else{
            Gson gson = new Gson();
            return gson.fromJson(data, VoiceSpeaker.class);
        }
    }

    public void setVoiceSpeaker(VoiceSpeaker speaker){

        Gson gson = new Gson();
        // Gson turns a null speaker into the JSON text "null", which getVoiceSpeaker parses back
        // to null.
        sp.edit().putString("voice_speaker", gson.toJson(speaker)).commit();
    }

    public VoiceBgm getVoiceBgm(){
        String data = sp.getString("voice_bgm", "");
        if(TextUtils.isEmpty(data)){
            return null;
        }else{
            Gson gson = new Gson();
            return gson.fromJson(data, VoiceBgm.class);
        }
    }

    public void  setVoiceBgm(VoiceBgm bgm){
        Gson gson = new Gson();
        sp.edit().putString("voice_bgm", gson.toJson(bgm)).commit();
    }

    public void setSceneData(final SceneData sceneData){
        if(sceneData == null){
            // A null scene is stored as an empty string, which makes getSceneData fall back to its
            // default scene.
            sp.edit().putString("scene_data", "").commit();
        }else{
            Gson gson = new Gson();
            sp.edit().putString("scene_data", gson.toJson(sceneData)).commit();
        }
    }

    public SceneData getSceneData(){
        String data = sp.getString("scene_data", "");
        if(TextUtils.isEmpty(data)){
            // When nothing is stored, a fresh SceneData named "通用场景 | 普通话" is built on each call
            // and not written back, so every later read builds it again.
            SceneData sceneData = new SceneData();
            sceneData.setName("通用场景 | 普通话");
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }else{
            Gson gson = new Gson();
            return gson.fromJson(data, SceneData.class);
        }
    }

    /**
     * Same scheme as setSceneData but under the separate "totxt_data" key, so the two choices are
     * stored apart.
     */
    public void setToTxtData(final SceneData sceneData){
        if(sceneData == null){
            sp.edit().putString("totxt_data", "").commit();
        }else{
            Gson gson = new Gson();
            sp.edit().putString("totxt_data", gson.toJson(sceneData)).commit();
        }
    }

    public SceneData getToTxtData(){
        String data = sp.getString("totxt_data", "");
        if(TextUtils.isEmpty(data)){
            SceneData sceneData = new SceneData();
            sceneData.setName("通用场景 | 普通话");
            sceneData.setAppKey("YOUR_APP_KEY");
            return sceneData;
        }else{
            Gson gson = new Gson();
            return gson.fromJson(data, SceneData.class);
        }
    }

    /**
     * Shared instance assigned in the constructor and used by the list helpers; the other methods
     * build a local Gson each call.
     */
    Gson gson;

    public <T> void setDataList(Context context,String tag, List<T> datalist)
    {
        if (null == datalist || datalist.size()  < 0)
        {
            return;
        }

        // A null list has already returned, keeping any old value under tag; an empty list stores
        // "[]".
        String strJson = gson.toJson(datalist);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(tag, strJson);
        editor.commit();

    }

    public <T> List<T> getDataList(Context context,String tag,Class<T> cls)
    {
        List<T> datalist=new ArrayList<T>();
        // A null default tells a missing key apart from a stored value; a missing key yields an
        // empty list.
        String strJson = sp.getString(tag, null);
        if (null == strJson) {
            return datalist;
        }
        // Each element is decoded with cls because List<T> loses T at run time. The stored text
        // must be a JSON array: "[{…},{…}]" gives two objects, while any other JSON makes
        // getAsJsonArray throw.
        JsonArray array = new JsonParser().parse(strJson).getAsJsonArray();
        for(final JsonElement elem : array){
            datalist.add( gson.fromJson(elem, cls));

        }

        return datalist;

    }

}
