/*
 * View model for the text-to-speech screens: it starts the network requests for template or
 * speaker categories and for the templates of one category, and publishes the results and the
 * user's choices as LiveData. Request callbacks and the select methods do not set values directly;
 * each posts the update through the handler given by setSafeHandler, so that handler must be set
 * before anything is requested or selected. Without it, or on an error, nothing is published.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.network.req.data.SpecificTemplate;
import com.sq.tool.record.network.req.data.TemplateCategory;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtTemplateListRequest;
import com.sq.tool.record.network.req.txt2voice.VoiceColumnCategoryRequest;

import java.util.List;

public class TextTemplateModel extends BaseViewModel implements VoiceColumnCategoryRequest.VoiceColumnCategoryCallback, TxtTemplateListRequest.TextTemplateListReqCallback {

    /**
     * Supplied by the screen; each LiveData update below is posted through it rather than set on
     * the caller's thread.
     */
    private Handler safeHandler;
    /**
     * Filled by both category requests, so an observer receives whichever kind was last asked for.
     */
    public MutableLiveData<List<TemplateCategory>> templateCategoriesData = new MutableLiveData<>();

    public MutableLiveData<List<SpecificTemplate>> specificTemplateData = new MutableLiveData<>();

    public MutableLiveData<VoiceSpeaker> voiceSpeaker = new MutableLiveData<>();
    public MutableLiveData<String> tempLateText = new MutableLiveData<>();

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void requestTextTemplates(){
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestTextTemplateColumns();
    }

    /**
     * The result comes back through onVoiceColumnCategoryReqSuccess, like requestTextTemplates.
     */
    public void requestVoiceSpeakerColumns(){
        VoiceColumnCategoryRequest request = new VoiceColumnCategoryRequest(this);
        request.requestVoiceSpeakerColumns();
    }

    public void requestTextTemplateById(String id){
        TxtTemplateListRequest request = new TxtTemplateListRequest(this);
        request.requestTxtTemplateList(id);
    }


    @Override
    public void onVoiceColumnCategoryReqSuccess(Object data) {
        if (data != null) {
            if (data instanceof List) {
                // Only the outer type is checked, so the elements are taken to be TemplateCategory
                // unchecked; an empty list is still published.
                final List<TemplateCategory> textTemplateCategories = (List<TemplateCategory>) data;
                if (safeHandler != null) {
                    safeHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            templateCategoriesData.setValue(textTemplateCategories);
                        }
                    });
                }
            }
        }
    }

    /**
     * Errors publish nothing, so observers keep their last value.
     */
    @Override
    public void onVoiceColumnCategoryReqError(String error) {

    }

    @Override
    public void onTextTemplateListReqSuccess(final List<SpecificTemplate> data) {
        // Unlike the category result, a null or empty list is dropped, so observers see no update.
        if (data != null && data.size() > 0){
            if (safeHandler != null){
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
    public void onTextTemplateListReqError(String error) {

    }

    /**
     * Publishes the pick on voiceSpeaker for observers of this model.
     */
    public void selectedVoiceSpeaker(final VoiceSpeaker _voiceSpeaker){
        if (safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    voiceSpeaker.setValue(_voiceSpeaker);
                }
            });
        }
    }

    /**
     * Text has already had its escaped line breaks replaced by the caller in TextTemplateFragment.
     */
    public void selectText(final String text){
        if (safeHandler != null){
            safeHandler.post(new Runnable() {
                @Override
                public void run() {
                    tempLateText.setValue(text);
                }
            });
        }
    }
}
