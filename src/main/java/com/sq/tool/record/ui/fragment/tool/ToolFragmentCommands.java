/*
 * Declares the callbacks through which ToolFragmentModel asks its host to start each tool action
 * or to show or hide import progress.
 */
package com.sq.tool.record.ui.fragment.tool;

public interface ToolFragmentCommands {

    void videoToText();

    void textToVoice();

    void videoToAudio();

    void voiceToOther();

    void voiceTotal();

    void voiceCut();

    void voiceCutDelete();

    void startImport();

    void stopShow();

    void openVip();
}
