/*
 * Receives the four click actions that TakeVipModel dispatches by type code.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

public interface TakeVipCommands {
    void backBtn();

    void checkAli();

    void checkWxin();

    void mustBuy();
}
