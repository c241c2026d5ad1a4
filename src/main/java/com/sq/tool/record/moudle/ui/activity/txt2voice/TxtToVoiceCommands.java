/*
 * Lists the commands a text-to-speech screen handles, from picking templates, speakers and music
 * to saving, plus two playback callbacks.
 */
package com.sq.tool.record.moudle.ui.activity.txt2voice;

public interface TxtToVoiceCommands {

    void selectTextTemplate();

    void selectVoiceSpeaker();

    void selectVoiceBgm();

    void showVoiceSetting();

    void tryToListen();

    void renameFile();

    void save();

    void clearText();

    void intentStudy();

    void exit();

    void onPlayCompleted();

    void onTimePlayed(int time);
}
