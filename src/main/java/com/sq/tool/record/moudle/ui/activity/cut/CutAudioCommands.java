/*
 * Operations that AudioCutActivity implements and gives to its view model through setCommands.
 */
package com.sq.tool.record.moudle.ui.activity.cut;

public interface CutAudioCommands {
    void cancelCut();

    void doCut();

    void exit();

    void toggle();

    void changeAudioSetting();

    void tenSecondsBack();

    void tenSecondsFast();

    void selectPlaySpeed();

}
