/*
 * Callback through which AudioModel asks its implementer to exit.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

public interface AudioCommands {

   void exit();
}
