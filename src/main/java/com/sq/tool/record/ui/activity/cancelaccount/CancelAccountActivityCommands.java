/*
 * Callbacks the cancellation view model invokes for back, submitting and toggling agreement.
 */
package com.sq.tool.record.ui.activity.cancelaccount;

public interface CancelAccountActivityCommands {
    //返回
    void account_back();

    //注销账号
    void cancel_account();

    //选择协议
    void check_choice();
}
