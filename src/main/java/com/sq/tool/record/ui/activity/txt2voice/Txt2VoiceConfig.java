/*
 * Holds the settings for one text-to-speech job: the text, the speaker, the background music and
 * their numeric levels. It tells an optional listener when a setter receives a value that differs
 * from the current one. Each setter compares first, notifies second and assigns last, so a
 * listener that reads the getters during the callback still sees the old value. equals and
 * hashCode cover the synthesis inputs but leave out the listener and the trial flag.
 */
package com.sq.tool.record.ui.activity.txt2voice;

import com.sq.tool.record.callback.OnContentChangedLister;
import com.sq.tool.record.network.req.data.VoiceBgm;
import com.sq.tool.record.network.req.data.VoiceSpeaker;

import java.util.Objects;

public class Txt2VoiceConfig {
    /**
     * Starting levels; the view model sends them as decimal strings with each request, and nothing
     * here checks a range, so any int set later goes out as it is.
     */
    public static final int DEFAULT_VOICE_VOLUME = 10;
    public static final int DEFAULT_BGM_VOLUME=5;
    public static final int DEFAULT_VOICE_SPEED = 5;

    private VoiceSpeaker voiceSpeaker;
    private VoiceBgm bgm;

    private  int volume = DEFAULT_VOICE_VOLUME;
    private int bgmVolume = DEFAULT_BGM_VOLUME;
    private int speechRate = DEFAULT_VOICE_SPEED;
    /**
     * Zero until set; both this and the delay below are sent as strings in each request.
     */
    private int bgmDuration;


    private int speakerDelay;
    /**
     * Starts empty rather than null so that setContent can call equals on it and equals and
     * hashCode can dereference it.
     */
    private String content = "";

    /**
     * Holds a single listener; setting another replaces it, and null turns notification off
     * because every setter checks for it.
     */
    private OnContentChangedLister contentChangedLister;

    private int isTrial=0;//是否试听(0：不试听，默认；1：试听)

    public void setContentChangedLister(OnContentChangedLister contentChangedLister) {
        this.contentChangedLister = contentChangedLister;
    }

    public Txt2VoiceConfig() {

    }

    public int getIsTrial() {
        return isTrial;
    }

    /**
     * Not compared by equals or hashCode and never notifies, so switching it between trial and
     * save leaves two configs equal.
     */
    public void setIsTrial(int isTrial) {
        this.isTrial = isTrial;
    }

    public String getContent() {
        return content;
    }

    /**
     * Compares with String.equals, so setting the same text again fires nothing.
     */
    public void setContent(String content) {
        if(!this.content.equals(content)){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.content = content;
    }

    public VoiceSpeaker getVoiceSpeaker() {
        return voiceSpeaker;
    }

    public void setVoiceSpeaker(VoiceSpeaker voiceSpeaker) {
        // While no speaker is set, every call notifies, even one that passes null; after that,
        // notification depends on the speaker's own equals.
        if(this.voiceSpeaker==null||!this.voiceSpeaker.equals(voiceSpeaker)){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.voiceSpeaker = voiceSpeaker;
    }

    public int getBgmDuration() {
        return bgmDuration;
    }

    public void setBgmDuration(int bgmDuration) {
        // Plain int comparison: setting 0 on a fresh config fires nothing, because the field
        // already starts at 0.
        if(this.bgmDuration!=bgmDuration){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.bgmDuration = bgmDuration;
    }

    public int getSpeakerDelay() {
        return speakerDelay;
    }

    public void setSpeakerDelay(int speakerDelay) {
        if(this.speakerDelay!=speakerDelay){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.speakerDelay = speakerDelay;
    }

    public VoiceBgm getBgm() {
        return bgm;
    }

    public void setBgm(VoiceBgm bgm) {
        // Unlike setVoiceSpeaker, a null-to-null call returns at once without notifying; clearing
        // a bgm that is set goes through the equals check below.
        if(this.bgm==null&&bgm==null)return;
        if(this.bgm==null||!this.bgm.equals(bgm)){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.bgm = bgm;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        if(this.volume!=volume){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.volume = volume;
    }

    public int getBgmVolume() {
        return bgmVolume;
    }

    public void setBgmVolume(int bgmVolume) {
        if(this.bgmVolume!=bgmVolume){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.bgmVolume = bgmVolume;
    }

    public int getSpeechRate() {
        return speechRate;
    }

    public void setSpeechRate(int speechRate) {
        if(this.speechRate!=speechRate){
            if(contentChangedLister!=null)
                contentChangedLister.onContentChanged();
        }
        this.speechRate = speechRate;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Txt2VoiceConfig that = (Txt2VoiceConfig) o;
        // Content is compared with String.equals directly, while speaker and bgm go through
        // Objects.equals, which accepts null on either side.
        return getVolume() == that.getVolume() &&
                getBgmVolume() == that.getBgmVolume() &&
                getSpeechRate() == that.getSpeechRate() &&
                getBgmDuration() == that.getBgmDuration() &&
                getSpeakerDelay() == that.getSpeakerDelay() &&
                Objects.equals(getVoiceSpeaker(), that.getVoiceSpeaker()) &&
                Objects.equals(getBgm(), that.getBgm()) &&
                getContent().equals(that.getContent());
    }

    @Override
    public int hashCode() {
        // Uses the same eight values as equals, so configs that are equal there also hash alike.
        return Objects.hash(getVoiceSpeaker(), getBgm(), getVolume(), getBgmVolume(), getSpeechRate(), getBgmDuration(), getSpeakerDelay(), getContent());
    }

    @Override
    public String toString() {
        // Unlike equals, this includes the listener and isTrial; the view model logs this string
        // before each request.
        return "Txt2VoiceConfig{" +
                "voiceSpeaker=" + voiceSpeaker +
                ", bgm=" + bgm +
                ", volume=" + volume +
                ", bgmVolume=" + bgmVolume +
                ", speechRate=" + speechRate +
                ", bgmDuration=" + bgmDuration +
                ", speakerDelay=" + speakerDelay +
                ", content='" + content + '\'' +
                ", contentChangedLister=" + contentChangedLister+
                ", isTrial=" + isTrial+
                '}';
    }
}
