/*
 * Requests the voice-speaker list with a token and posts a non-empty result to voiceSpeakersData
 * through the handler given to setSafeHandler. A null handler, an empty or null list, or an error
 * leaves the LiveData unchanged.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtSpeakerListRequest;

import java.util.List;

public class VoiceSpeakerModel extends BaseViewModel implements TxtSpeakerListRequest.TextTemplateListReqCallback {

    public MutableLiveData<List<VoiceSpeaker>> voiceSpeakersData = new MutableLiveData<>();

    private Handler safeHandler;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * The request reports back to this instance through the TxtSpeakerListRequest callbacks below.
     */
    public void requestVoiceSpeakers(String token){
        new TxtSpeakerListRequest(this).requestSpeakerList(token);
    }

    @Override
    public void onTextTemplateListReqSuccess(List<VoiceSpeaker> bean) {
        // setValue is posted to the handler because LiveData.setValue must run on the main thread.
        if (bean != null && bean.size() > 0) {
            if (safeHandler != null) {
                safeHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        voiceSpeakersData.setValue(bean);
                    }
                });
            }
        }
    }

    @Override
    public void onTextTemplateListReqError(String errorMessage) {

    }
}
