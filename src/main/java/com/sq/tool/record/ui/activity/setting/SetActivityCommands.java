/*
 * Actions the settings view model invokes on its host activity.
 */
package com.sq.tool.record.ui.activity.setting;

public interface SetActivityCommands {
    void setback();
    void accountSafe();
    void aboutUs();
    void loginout();
    void cb_show_wifi();
}
