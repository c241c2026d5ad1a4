/*
 * Callbacks the settings view model invokes, one per clickable setting item.
 */
package com.sq.tool.record.moudle.ui.activity.setting;

public interface SetActivityCommands {

    void setback();

    void accountSafe();

    void aboutUs();

    void loginout();

    void cb_show_wifi();


}
