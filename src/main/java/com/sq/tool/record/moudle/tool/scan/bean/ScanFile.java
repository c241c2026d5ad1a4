package com.sq.tool.record.moudle.tool.scan.bean;

import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;
import com.sq.tool.record.moudle.tool.scan.util.ScanUtil;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Property;
import org.greenrobot.greendao.annotation.Transient;

import java.io.File;

/**
 * An audio file found by a scan; the full scan keeps its results in the SCAN_FILE table.
 */
@Entity
public class ScanFile {

    @Id
    private Long id;
    @Property
    private String filePath;
    @Property
    private String fileName;
    /**
     * Bytes.
     */
    @Property
    private long length;
    @Property
    private long lastModification;
    /**
     * Milliseconds; -1 when the file cannot be decoded.
     */
    @Property
    private long duration;
    /**
     * One of the EnScanType file kinds: QQ, WE_CHAT, RECORD or OTHER.
     */
    @Property
    private String scanType;

    @Transient
    private boolean playing;

    public ScanFile() {
    }

    public ScanFile(File file) {
        this.filePath = file.getAbsolutePath();
        this.fileName = file.getName();
        this.length = file.length();
        this.lastModification = file.lastModified();
        this.duration = MediaPlayerFileUtils.getAudioDuration(file);
        this.scanType = ScanUtil.getScanTypeByFilePath(filePath.toLowerCase());
    }

    /**
     * Constructor used by greenDAO; its argument order follows the stored columns.
     */
    public ScanFile(Long id, String filePath, String fileName, long length, long lastModification, long duration, String scanType) {
        this.id = id;
        this.filePath = filePath;
        this.fileName = fileName;
        this.length = length;
        this.lastModification = lastModification;
        this.duration = duration;
        this.scanType = scanType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public long getLastModification() {
        return lastModification;
    }

    public void setLastModification(long lastModification) {
        this.lastModification = lastModification;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
