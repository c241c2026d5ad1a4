/*
 * Actions the import screen's view model can ask its host screen to perform.
 */
package com.sq.tool.record.moudle.ui.activity.importfile;

public interface ImportAudioCommands {

    void startImport();

    void toFileSystem();

    void exit();

    void clearSearch();
}
