/*
 * Actions the activity exposes to ImportFileModel through setCommands.
 */
package com.sq.tool.record.ui.activity.importfile;

public interface ImportAudioCommands {

    void startImport();

    void toFileSystem();

    void exit();

    void clearSearch();

}
