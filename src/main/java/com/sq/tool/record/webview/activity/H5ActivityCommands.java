/*
 * Contract the view model uses to ask its host for back navigation without depending on H5Activity
 * directly.
 */
package com.sq.tool.record.webview.activity;

/**
 * 视图事件
 */
public interface H5ActivityCommands {
    void toggleBack();
}
