/*
 * Holds the settings for one text-to-speech job: speaker, background music, voice and music
 * volume, speech rate, music duration, speaker delay, the text, and a trial flag. Every setter
 * except setIsTrial compares the new value with the stored one and, on a difference, calls the
 * registered OnContentChangedLister before storing the value. A listener that reads the config
 * from inside the callback therefore still sees the old value. equals and hashCode cover the same
 * eight fields, so configs differing only in isTrial or listener compare equal.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

import com.sq.tool.record.callback.OnContentChangedLister;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.Objects;

public class Txt2VoiceConfig {
    /**
     * Starting values for volume, bgmVolume and speechRate; bgmDuration and speakerDelay start at
     * zero, and speaker and bgm start null.
     */
    public static final int DEFAULT_VOICE_VOLUME = 10;
    public static final int DEFAULT_BGM_VOLUME = 5;
    public static final int DEFAULT_VOICE_SPEED = 5;

    private VoiceSpeaker voiceSpeaker;  //音色人
    private VoiceBgm bgm;
    private int volume = DEFAULT_VOICE_VOLUME;
    private int bgmVolume = DEFAULT_BGM_VOLUME;
    private int speechRate = DEFAULT_VOICE_SPEED;
    private int bgmDuration;
    private int speakerDelay;
    /**
     * Starts non-null so the equals call in setContent has a receiver on the first change.
     */
    private String content = "";
    private OnContentChangedLister contentChangedLister;

    /**
     * Never reported to the listener and left out of equals and hashCode, so changing it alone
     * never marks the config as different.
     */
    private int isTrial = 0;

    public void setContentChangedLister(OnContentChangedLister contentChangedLister) {
        this.contentChangedLister = contentChangedLister;
    }

    public int getIsTrial() {
        return isTrial;
    }

    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Example: with "a" stored, setContent("a") fires nothing, while setContent("b") fires
        // onContentChanged once and then stores "b".
        if (!this.content.equals(content)) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }

        this.content = content;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        // A null stored speaker always counts as a change, so passing null again still notifies,
        // unlike setBgm which returns early for null to null.
        if (this.voiceSpeaker == null || !this.voiceSpeaker.equals(voiceSpeaker)) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }

        this.voiceSpeaker = voiceSpeaker;
    }

    public int getBgmDuration() {
        return bgmDuration;
    }

    public void setBgmDuration(int bgmDuration) {
        if(this.bgmDuration != bgmDuration){
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmDuration = bgmDuration;
    }

    public int getSpeakerDelay() {
        return speakerDelay;
    }

    public void setSpeakerDelay(int speakerDelay) {
        if (this.speakerDelay != speakerDelay) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speakerDelay = speakerDelay;
    }

    public VoiceBgm getBgm() {
        return bgm;
    }

    public void setBgm(VoiceBgm bgm) {
        // Null to null is the only case that returns without notifying; when just the stored bgm
        // is null, the change is reported without calling equals.
        if (this.bgm == null && bgm == null) {
            return;
        }
        if (this.bgm == null || !this.bgm.equals(bgm)) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgm = bgm;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        if (this.volume != volume) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.volume = volume;
    }

    public int getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(int bgmVolume) {
        if (this.bgmVolume != bgmVolume) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.bgmVolume = bgmVolume;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        if (this.speechRate != speechRate) {
            if (contentChangedLister != null) {
                contentChangedLister.onContentChanged();
            }
        }
        this.speechRate = speechRate;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Txt2VoiceConfig that = (Txt2VoiceConfig) obj;
        // Numeric fields are compared by value, while speaker and bgm go through Objects.equals,
        // so null on both sides counts as equal.
        return this.getVolume() == that.getVolume() &&
                this.getBgmVolume() == that.getBgmVolume() &&
                this.getSpeechRate() == that.getSpeechRate() &&
                this.getBgmDuration() == that.getBgmDuration() &&
                this.getSpeakerDelay() == that.getSpeakerDelay() &&
                Objects.equals(this.getVoiceSpeaker(), that.getVoiceSpeaker()) &&
                Objects.equals(this.getBgm(), that.getBgm()) &&
                this.getContent().equals(that.getContent());
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, keeping equal configs at equal hash codes.
        return Objects.hash(voiceSpeaker, bgm, volume, bgmVolume, speechRate, bgmDuration, speakerDelay, content);
    }

    @Override
    public String toString() {
        // Unlike equals, this includes the listener and isTrial, so two equal configs can print
        // differently.
        return "Txt2VoiceConfig{" +
                "voiceSpeaker=" + voiceSpeaker +
                ", bgm=" + bgm +
                ", volume=" + volume +
                ", bgmVolume=" + bgmVolume +
                ", speechRate=" + speechRate +
                ", bgmDuration=" + bgmDuration +
                ", speakerDelay=" + speakerDelay +
                ", content='" + content + '\'' +
                ", contentChangedLister=" + contentChangedLister +
                ", isTrial=" + isTrial +
                '}';
    }
}
