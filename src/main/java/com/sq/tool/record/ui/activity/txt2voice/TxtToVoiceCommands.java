/*
 * Callbacks from the view model to the screen: one for each clicked operation, plus playback time
 * in milliseconds and completion.
 */
package com.sq.tool.record.ui.activity.txt2voice;

public interface TxtToVoiceCommands {
    void showVoiceSetting();
    void selectTextTemplate();
    void selectVoiceSpeaker();
    void selectVoiceBgm();
    void tryToListen();
    void exit();
    void save();
    void onTimePlayed(int currentPlayTime);
    void onPlayCompleted();
    void clearText();

    void renameFile();
    void intentStudy();
}
