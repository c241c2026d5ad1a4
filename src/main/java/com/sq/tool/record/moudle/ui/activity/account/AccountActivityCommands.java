/*
 * Callbacks the account view model invokes for back and account-cancellation taps.
 */
package com.sq.tool.record.moudle.ui.activity.account;

public interface AccountActivityCommands {

    // 返回
    void account_back();

    // 注销账户
    void cancel_account();
}
