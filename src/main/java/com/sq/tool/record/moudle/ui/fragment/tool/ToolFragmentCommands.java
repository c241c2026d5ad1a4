/*
 * Actions the tool view model calls on its host: one per tool entry, plus showing and hiding
 * import progress.
 */
package com.sq.tool.record.moudle.ui.fragment.tool;

public interface ToolFragmentCommands {

    void videoToText();

    void textToVoice();

    void videoToAudio();

    void voiceToOther();

    void voiceTotal();

    void voiceCut();

    void voiceCutDelete();

    void openVip();

    void startImport();

    void stopShow();
}
