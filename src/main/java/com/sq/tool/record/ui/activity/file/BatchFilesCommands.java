/*
 * Screen actions of the batch file page: leave, select or clear all, and delete.
 */
package com.sq.tool.record.ui.activity.file;

public interface BatchFilesCommands {

    void exit();

    void toggleAll();

    void deleteFiles();
}
