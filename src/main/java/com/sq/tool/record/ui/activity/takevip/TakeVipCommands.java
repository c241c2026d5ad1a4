/*
 * Actions the VIP screen's buttons trigger through TakeVipModel.
 */
package com.sq.tool.record.ui.activity.takevip;

public interface TakeVipCommands {

    void backBtn();
    void checkAli();
    void checkWxin();
    void mustBuy();
}
