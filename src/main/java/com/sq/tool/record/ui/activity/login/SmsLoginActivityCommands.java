/*
 * Declares the eight click actions the login screen's view model forwards to a receiver.
 */
package com.sq.tool.record.ui.activity.login;

public interface SmsLoginActivityCommands {
    void closeLoginActivity();
    void getSmsCode();
    void okLoginBtn();
    void okFastLogin();
    void checkRuleOne();
    void checkRuleTwo();
    void checkXieyi();
    void wxLogin();
}
