/*
 * Callbacks the main view model uses to switch tabs and announce imports.
 */
package com.sq.tool.record.moudle.ui.activity.main;

public interface MainActivityCommands {

    void changeHome();

    void changeFile();

    void changeTool();

    void changeMine();

    void startImport();
}
