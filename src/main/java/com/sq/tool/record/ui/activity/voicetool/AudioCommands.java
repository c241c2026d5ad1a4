/*
 * Callback through which AudioModel asks its host screen to close.
 */
package com.sq.tool.record.ui.activity.voicetool;

public interface AudioCommands {
    void exit();
}
