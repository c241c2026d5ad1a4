/*
 * Implemented by FileListFragment, which registers itself with its view model to reset search.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

public interface FileListCommands {
   void clearSearch();
}
