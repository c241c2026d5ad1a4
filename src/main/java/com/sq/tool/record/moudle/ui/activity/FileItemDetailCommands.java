/*
 * Declares callbacks with no shared state and no required call order. Its two numeric inputs use
 * different units, so an implementation has to convert between seek-bar positions and
 * milliseconds.
 */
package com.sq.tool.record.moudle.ui.activity;

/**
 * Actions that the file detail screen exposes to its views, plus the player's time reports.
 */
public interface FileItemDetailCommands {

    /**
     * progress is a seek-bar position, 0..max of the bar.
     */
    void onTimeSeek(int progress);

    /**
     * It takes no position argument, so the implementation must read the current playback position
     * itself.
     */
    void tenSecondsFast();

    void tenSecondsBack();

    void translate();

    void cutAudio();

    void share();

    void closeTranslate();

    void copy();

    void selectPlaySpeed();

    void manageTag();

    void audioTranscriber();

    void rename();

    void takeVip();

    void editorText();

    void editorPlay();

    void editorLeftNext();

    void editorRightNext();

    void editorOk();

    /**
     * The interface sets no range for mmode.
     */
    void xunhuan(int mmode);

    void addTags();

    /**
     * progress is the played time in milliseconds.
     */
    void onTimePlayed(int progress);

    void toggle();

    void onPlayCompleted();

    void exit();
}
