/*
 * Actions the login view model can call on its host screen, which MainLoginActivity implements.
 */
package com.sq.tool.record.moudle.ui.activity.login;

public interface SmsLoginActivityCommands{

 void closeLoginActivity();
 void getSmsCode();
 void okLoginBtn();

 void okFastLogin();

 void checkRuleOne();
 void checkRuleTwo();

 void checkXieyi();

 void wxLogin();
}
