/*
 * Loads text-template categories and per-category templates through request objects and
 * republishes their results, along with the user's chosen speaker or text, as LiveData for
 * observers. Each request method builds a fresh request object with this model as its callback.
 * The success callbacks and the two select methods do not call setValue directly; they post a
 * Runnable to safeHandler that does it. setSafeHandler therefore has to be called before any
 * result or selection arrives, otherwise the value is silently dropped.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.network.req.data.SpecificTemplate;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.record.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class TextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback,
        TxtTemplateListRequest.TextTemplateListReqCallback {

    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();
    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();

    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();

    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    /**
     * LiveData.setValue must run on the main thread, so every write in this class is posted to
     * this Handler instead of being made on the thread that delivers the request callback.
     */
    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestTextTemplates() {
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestTextTemplateColumns();
    }

    public void requestVoiceSpeakerColumns() {
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }

    public void requestTextTemplateById(String categoryID) {
        TxtTemplateListRequest request = new TxtTemplateListRequest(this);
        request.requestTxtTemplateList(categoryID);
    }

    @SuppressWarnings("rawtypes")
    @Override
    public void onVoiceColumnCategoryReqSuccess(Object result) {
        // Only a List result is published; anything else, including null, leaves
        // templateCategoriesData unchanged and posts nothing.
        if (result != null && result instanceof List) {
            List textTemplateCategories = (List) result;
            if (this.safeHandler != null) {
                this.safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        templateCategoriesData.setValue(textTemplateCategories);
                    }
                });
            }
        }
    }

    @Override
    public void onVoiceColumnCategoryReqError(String msg) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<SpecificTemplate> specificTemplates) {
        if (specificTemplates != null) {
            // An empty list is ignored, so observers keep the templates of the previously loaded
            // category instead of receiving an empty result.
            if (specificTemplates.size() > 0) {
                if (this.safeHandler != null) {
                    this.safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            specificTemplateData.setValue(specificTemplates);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String msg) {

    }

    /**
     * Posts the chosen speaker so observers of voiceSpeaker receive it on the handler's thread;
     * nothing is posted while safeHandler is null.
     */
    public void selectedVoiceSpeaker(VoiceSpeaker speaker) {
        if (this.safeHandler != null) {
            this.safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(speaker);
                }
            });
        }
    }

    /**
     * Same posting rule as selectedVoiceSpeaker, feeding tempLateText.
     */
    public void selectText(String text) {
        if (this.safeHandler != null) {
            this.safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }
    }
}
