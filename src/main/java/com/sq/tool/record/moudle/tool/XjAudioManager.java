/*
 * Wraps the system AudioManager to route audio to the speaker, a Bluetooth SCO headset or a wired
 * headset, each in communication mode, and to return to normal mode on release. Every call is
 * skipped when the service could not be obtained.
 */
package com.sq.tool.record.moudle.tool;

import android.content.Context;
import android.media.AudioManager;

import com.sq.tool.record.configs.profiles.AppInitContext;
import com.sq.tool.record.data.sp.Profile;

public class XjAudioManager {
    private AudioManager mAudioManager;
    private String tag = "AudioManager";

    public XjAudioManager(Context context) {
        // getSystemService can return null, hence the null check in every method; the microphone
        // is unmuted once here.
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (this.mAudioManager != null) {
            this.mAudioManager.setMicrophoneMute(false);
        }
    }

    public void changeToSpeaker() {
        if (this.mAudioManager != null) {
            this.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setSpeakerphoneOn(true);
        }
    }

    /**
     * Picks the route from the Bluetooth flag saved in Profile rather than from the device's
     * current state.
     */
    public void changeToHeadset() {
        if(Profile.get(AppInitContext.INSTANCE.getContext()).getBlueToothConnect()) {
            changeToBlueToothHeadset();
        } else {
            changeToLineHeadset();
        }
    }

    public void changeToBlueToothHeadset() {
        if (this.mAudioManager != null) {
            this.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // SCO is flagged on and then started, and speakerphone is turned off, so audio goes to
            // the Bluetooth headset.
            this.mAudioManager.setBluetoothScoOn(true);
            this.mAudioManager.startBluetoothSco();
            this.mAudioManager.setSpeakerphoneOn(false);
        }
    }

    public void changeToLineHeadset() {
        if (this.mAudioManager != null) {
            this.mAudioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
            // Stops any SCO link and turns the speaker off so audio falls back to the wired path.
            this.mAudioManager.stopBluetoothSco();
            this.mAudioManager.setBluetoothScoOn(false);
            this.mAudioManager.setSpeakerphoneOn(false);
        }
    }

    public void adjustStreamVolume(int streamType, int direction, int flags) {
        if (this.mAudioManager != null) {
            this.mAudioManager.adjustStreamVolume(streamType, direction, flags);
        }
    }

    public void onRelease() {
        if (this.mAudioManager != null) {
            this.mAudioManager.setMode(AudioManager.MODE_NORMAL);
        }
    }
}
