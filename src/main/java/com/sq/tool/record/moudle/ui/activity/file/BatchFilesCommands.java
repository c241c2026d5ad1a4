/*
 * Actions the batch-file view model forwards: exit, toggle selection, delete.
 */
package com.sq.tool.record.moudle.ui.activity.file;

public interface BatchFilesCommands {

    void exit();

    void toggleAll();

    void deleteFiles();
}
