/*
 * greenDAO entity for one stored file record: its name, file paths, create and update times,
 * state, type, audio length, size, a JSON string and spare extension columns, each a @Property
 * column. It also carries list-screen state (uploading, selected, selection number, duration,
 * playing, addSegment) used while the item is shown. Callers read and write it through the getters
 * and setters or through the public fields directly, and both reach the same values. It is
 * Serializable, so a whole record can be written out as a Java object.
 */
package com.sq.tool.record.data.database;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.Serializable;

@Entity
public class FileItem implements Serializable {

    /**
     * Fixed version id for Java serialization; changing it makes FileItem objects serialized
     * earlier fail to deserialize with InvalidClassException.
     */
    static final long serialVersionUID = 202004140014L;

    /**
     * Nullable Long primary key; a record inserted with a null id gets a new row id from SQLite.
     */
    @Id
    public Long id;
    @Property
    private String fileName;
    @Property
    private String mp3FilePath;
    /**
     * Both times default to 0, so an item that was never given a time reads as 0 rather than null.
     */
    @Property
    public long updateTime = 0;
    @Property
    public long createTime = 0;
    @Property
    private String sentencesPath;
    @Property
    private String translateResultPath;
    /**
     * state and fileType are free strings with no checks here; any value, including null, is
     * stored as given.
     */
    @Property
    private String state;
    @Property
    private String fileType;
    /**
     * audioLength is stored apart from the in-memory duration field, and setting one never changes
     * the other.
     */
    @Property
    public long audioLength = 0;
    @Property
    public long fileSize;
    /**
     * Held as raw text; this class never parses or validates the JSON.
     */
    @Property
    private String dbFileInfoJson;
    /**
     * The extension columns have no meaning fixed by this class; each is stored and returned as
     * plain text, and is null when unset.
     */
    @Property
    private String extString1;
    @Property
    private String extString2;
    @Property
    private String extJson1;
    @Property
    private String extJson2;
    @Property
    private String extJson3;
    @Property
    private String extJson4;
    @Property
    private String extJson5;

    //列表item状态
    public boolean uploading;
    /**
     * selected and selectNum are independent: setSelected does not touch selectNum, so callers
     * must keep the two consistent.
     */
    public boolean selected;
    public int selectNum;
    public long duration;

    @Transient
    private boolean addSegment = false;
    @Transient
    public boolean playing;

    /**
     * The no-argument constructor leaves every field at its default: null for references, 0 for
     * numbers and false for flags.
     */
    public FileItem() {
    }

    public FileItem(Long id, String fileName, String mp3FilePath, long updateTime, long createTime, String sentencesPath, String translateResultPath, String state, String fileType, long audioLength, long fileSize, String dbFileInfoJson, String extString1, String extString2, String extJson1, String extJson2, String extJson3, String extJson4, String extJson5) {
        this.id = id;
        this.fileName = fileName;
        this.mp3FilePath = mp3FilePath;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.sentencesPath = sentencesPath;
        this.translateResultPath = translateResultPath;
        this.state = state;
        this.fileType = fileType;
        this.audioLength = audioLength;
        this.fileSize = fileSize;
        this.dbFileInfoJson = dbFileInfoJson;
        this.extString1 = extString1;
        this.extString2 = extString2;
        this.extJson1 = extJson1;
        this.extJson2 = extJson2;
        this.extJson3 = extJson3;
        this.extJson4 = extJson4;
        this.extJson5 = extJson5;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getMp3FilePath() {
        return mp3FilePath;
    }

    public void setMp3FilePath(String mp3FilePath) {
        this.mp3FilePath = mp3FilePath;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getSentencesPath() {
        return sentencesPath;
    }

    public void setSentencesPath(String sentencesPath) {
        this.sentencesPath = sentencesPath;
    }

    public String getTranslateResultPath() {
        return translateResultPath;
    }

    public void setTranslateResultPath(String translateResultPath) {
        this.translateResultPath = translateResultPath;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getAudioLength() {
        return audioLength;
    }

    public void setAudioLength(long audioLength) {
        this.audioLength = audioLength;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getDbFileInfoJson() {
        return dbFileInfoJson;
    }

    public void setDbFileInfoJson(String dbFileInfoJson) {
        this.dbFileInfoJson = dbFileInfoJson;
    }

    public String getExtString1() {
        return extString1;
    }

    public void setExtString1(String extString1) {
        this.extString1 = extString1;
    }

    public String getExtString2() {
        return extString2;
    }

    public void setExtString2(String extString2) {
        this.extString2 = extString2;
    }

    public String getExtJson1() {
        return extJson1;
    }

    public void setExtJson1(String extJson1) {
        this.extJson1 = extJson1;
    }

    public String getExtJson2() {
        return extJson2;
    }

    public void setExtJson2(String extJson2) {
        this.extJson2 = extJson2;
    }

    public String getExtJson3() {
        return extJson3;
    }

    public void setExtJson3(String extJson3) {
        this.extJson3 = extJson3;
    }

    public String getExtJson4() {
        return extJson4;
    }

    public void setExtJson4(String extJson4) {
        this.extJson4 = extJson4;
    }

    public String getExtJson5() {
        return extJson5;
    }

    public void setExtJson5(String extJson5) {
        this.extJson5 = extJson5;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    /**
     * Prints every field, including the transient and list-state ones, so a logged item shows both
     * its stored state and its on-screen state.
     */
    @Override
    public String toString() {
        return "FileItem{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", mp3FilePath='" + mp3FilePath + '\'' +
                ", updateTime=" + updateTime +
                ", createTime=" + createTime +
                ", sentencesPath='" + sentencesPath + '\'' +
                ", translateResultPath='" + translateResultPath + '\'' +
                ", state='" + state + '\'' +
                ", fileType='" + fileType + '\'' +
                ", audioLength=" + audioLength +
                ", fileSize=" + fileSize +
                ", dbFileInfoJson='" + dbFileInfoJson + '\'' +
                ", extString1='" + extString1 + '\'' +
                ", extString2='" + extString2 + '\'' +
                ", extJson1='" + extJson1 + '\'' +
                ", extJson2='" + extJson2 + '\'' +
                ", extJson3='" + extJson3 + '\'' +
                ", extJson4='" + extJson4 + '\'' +
                ", extJson5='" + extJson5 + '\'' +
                ", playing=" + playing +
                ", uploading=" + uploading +
                ", selected=" + selected +
                ", selectNum=" + selectNum +
                ", duration=" + duration +
                ", addSegment=" + addSegment +
                '}';
    }
}
