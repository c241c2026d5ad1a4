/*
 * Requests the voice speaker list for a given model address through TxtSpeakerListRequest and
 * publishes a non-empty result in voiceSpeakersData. setSafeHandler must be called before the
 * response arrives, because the update is posted through that handler and is dropped when none is
 * set.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.network.req.data.VoiceSpeaker;
import com.sq.tool.record.network.req.txt2voice.TxtSpeakerListRequest;

import java.util.List;

public class VoiceSpeakerModel extends BaseViewModel implements TxtSpeakerListRequest.TextTemplateListReqCallback {
    public MutableLiveData<List<VoiceSpeaker>> voiceSpeakersData = new MutableLiveData<>();
    private Handler safeHandler;

    public VoiceSpeakerModel() {
    }

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    public void requestVoiceSpeakers(String modelAddress) {
        TxtSpeakerListRequest request = new TxtSpeakerListRequest(this);
        request.requestSpeakerList(modelAddress);
    }

    @Override
    public void onTextTemplateListReqError(String errMsg) {

    }

    @Override
    public void onTextTemplateListReqSuccess(List<VoiceSpeaker> bean) {
        // A null or empty list is ignored, so observers keep the earlier value and get no
        // callback.
        if (bean == null || bean.size() <= 0) {
            return;
        }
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
