package com.sq.tool.record.moudle.ui.activity.core.model;

/**
 * Actions that the view model sends out for bound UI clicks, plus volume level updates.
 */
public interface RealTimeTranscriberCommands {
    void onTranscriberClicked();

    void showSizeSetting();

    void save();

    void exit();

    void editFileName();

    void selectScene();

    void takeVip();

    void addTagMark();

    /**
     * volume is the RMS level that the transcriber reports, passed along on the handler's thread.
     */
    void onVolumeChanged(double volume);
}
