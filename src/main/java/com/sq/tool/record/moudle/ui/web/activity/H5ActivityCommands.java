/*
 * Contract through which the web view model asks its host screen to go back.
 */
package com.sq.tool.record.moudle.ui.web.activity;

public interface H5ActivityCommands {
    void  toggleBack();
}
