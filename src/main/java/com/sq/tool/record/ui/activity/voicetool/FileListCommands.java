/*
 * Callback contract with one no-argument method, clearSearch, for an implementing host.
 */
package com.sq.tool.record.ui.activity.voicetool;

public interface FileListCommands {
    void clearSearch();
}
