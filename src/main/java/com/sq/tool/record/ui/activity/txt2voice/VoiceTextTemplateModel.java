/*
 * Issues three requests (template categories, voice-speaker columns, and the templates of one
 * category by id) and exposes their results plus user choices through four LiveData fields. Each
 * published value is posted through safeHandler, so setSafeHandler must be called first; with no
 * handler, results and selections are dropped. Observers receive values on the handler's thread
 * after the current message finishes, never from within the calling method.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.network.req.data.SpecificTemplate;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtColumnCategoryRequest;
import com.sq.tool.record.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.record.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class VoiceTextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback, TxtColumnCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {
    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();

    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();
    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    private Handler safeHandler;

    public VoiceTextTemplateModel() {

    }

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void requestTextTemplates() {
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestTextTemplateColumns();
    }

    public void requestVoiceSpeakerColumns() {
        TxtColumnCategoryRequest request = new TxtColumnCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }

    /**
     * The id picks which category's templates are loaded; the result arrives in
     * onTextTemplateListReqSuccess.
     */
    public void requestTextTemplateById(String id) {
        TxtTemplateListRequest request = new TxtTemplateListRequest(this);
        request.requestTxtTemplateList(id);
    }

    @Override
    public void onVoiceColumnCategoryReqError(String errMsg) {

    }

    @Override
    public void onVoiceColumnCategoryReqSuccess(Object bean) {
        // Any non-list result is ignored; an empty list still passes and is published, unlike the
        // template list below.
        if (bean == null || !(bean instanceof List<?>)) {
            return;
        }
        // The cast is unchecked, so elements of another type fail only when an observer reads them
        // as TemplateCategory.
        List<TemplateCategory> textTemplateCategories = (List<TemplateCategory>) bean;

        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    templateCategoriesData.setValue(textTemplateCategories);
                }
            });
        }
    }

    @Override
    public void onTextTemplateListReqError(String errMsg) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> data) {
        // Null or empty template lists are skipped, leaving the previous value in
        // specificTemplateData.
        if (data == null || data.size() <= 0) {
            return;
        }

        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    specificTemplateData.setValue(data);
                }
            });
        }
    }

    /**
     * Selections go through the same handler as network results, so a choice made before
     * setSafeHandler is lost.
     */
    public void selectedVoiceSpeaker(VoiceSpeaker speaker) {
        if (safeHandler != null) {
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(speaker);
                }
            });
        }
    }

    /**
     * Posting keeps the write on the handler's thread even when this is called from elsewhere;
     * observers of tempLateText see the text afterwards.
     */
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
