/*
 * Screen actions the main view model can call on its activity.
 */
package com.sq.tool.record.ui.activity.main;

public interface MainActivityCommands {
    void changeHome();
    void changeFile();
    void changeTool();
    void changeMine();
    void startImport();
}
