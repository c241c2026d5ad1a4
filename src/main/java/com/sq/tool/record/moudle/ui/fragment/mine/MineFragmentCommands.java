/*
 * Declares the navigation actions MineFragmentModel calls on click; MineFragment implements each
 * one.
 */
package com.sq.tool.record.moudle.ui.fragment.mine;

public interface MineFragmentCommands {
    void toIntentLogin();

    void toIntentHelp();

    void toIntentKeFu();

    void toIntentFeedBack();

    void toIntentSetting();

    void toIntentVip();

    void toIntentInvoice();
}
