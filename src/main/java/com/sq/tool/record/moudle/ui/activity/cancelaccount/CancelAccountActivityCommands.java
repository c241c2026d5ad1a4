/*
 * Callbacks for going back, submitting cancellation and toggling the consent checkbox.
 */
package com.sq.tool.record.moudle.ui.activity.cancelaccount;

public interface CancelAccountActivityCommands {

    // 返回
    void account_back();

    // 提交注销申请
    void cancel_account();

    // 切换勾选状态
    void check_choice();
}
