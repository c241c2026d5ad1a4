/*
 * Callbacks the account view model invokes for going back and requesting account cancellation.
 */
package com.sq.tool.record.ui.activity.account;

public interface AccountActivityCommands {
    //返回
    void account_back();

    //注销账号
    void cancel_account();
}
