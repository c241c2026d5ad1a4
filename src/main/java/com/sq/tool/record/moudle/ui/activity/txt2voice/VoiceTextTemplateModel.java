/*
 * Holds the LiveData for the text-to-voice template screen: it starts the category, speaker-column
 * and per-category template requests, receives their callbacks, and republishes results and user
 * selections through safeHandler. Each setValue call is posted to safeHandler instead of being
 * made in the callback, so setSafeHandler must be called before any result or selection arrives,
 * otherwise that value is silently dropped. Observers read templateCategoriesData,
 * specificTemplateData, voiceSpeaker and tempLateText.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.network.req.data.SpecificTemplate;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtColumnCategoryRequest;
import com.sq.tool.record.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.record.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class VoiceTextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback, TxtColumnCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {

    /**
     * Every LiveData update is posted here; MutableLiveData.setValue must run on the main thread,
     * so this handler needs the main looper.
     */
    private Handler safeHandler;

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();
    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();
    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }


    /**
     * The result arrives in onVoiceColumnCategoryReqSuccess, which publishes it to
     * templateCategoriesData.
     */
    public void requestTextTemplates() {

        //查询文字模板分类
        VoiceColumnCategoryRequest voiceColumnCategoryRequest = new VoiceColumnCategoryRequest(this);
        voiceColumnCategoryRequest.requestTextTemplateColumns();
    }

    public void requestVoiceSpeakerColumns() {
        //查询声音分类
        TxtColumnCategoryRequest txtColumnCategoryRequest = new TxtColumnCategoryRequest(this);
        txtColumnCategoryRequest.requestVoiceSpeakerColumns();
    }


    /**
     * The id selects the category; the list comes back through onTextTemplateListReqSuccess into
     * specificTemplateData.
     */
    public void requestTextTemplateById(String id) {
        //查询指定类别文字模板
        TxtTemplateListRequest txtTemplateListRequest = new TxtTemplateListRequest(this);
        txtTemplateListRequest.requestTxtTemplateList(id);
    }


    @Override
    public void onVoiceColumnCategoryReqSuccess(Object data) {
        // Anything that is not a List, null included, is ignored and the previously published
        // categories stay in place.
        if (data != null && data instanceof List) {
            List<TemplateCategory> temp = (List<TemplateCategory>) data;
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        templateCategoriesData.setValue(temp);
                    }
                });
            }

        }
    }

    @Override
    public void onVoiceColumnCategoryReqError(String msg) {


    }


    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> data) {
        // A null or empty list is not published, so observers keep showing the previous category's
        // templates.
        if (data != null && data.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        specificTemplateData.setValue(data);
                    }
                });

            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String msg) {

    }


    /**
     * Selections go through the same handler as network results, so observers see them in posting
     * order; with no handler the selection is lost.
     */
    public void selectedVoiceSpeaker(VoiceSpeaker _voiceSpeaker) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(_voiceSpeaker);
                }
            });

        }
    }

    public void selectText(String text) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }

    }


}
