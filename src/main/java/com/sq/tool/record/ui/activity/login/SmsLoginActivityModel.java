/*
 * A view model that turns integer click codes from a data-bound command into calls on a registered
 * SmsLoginActivityCommands receiver. The clickedManager command hands each code to dispatchClick,
 * which switches on the eight constants and calls the matching receiver method. The receiver must
 * be set with setSmsLoginActivityCommands before clicks have any effect. Until then, and for
 * unknown codes, clicks are dropped.
 */
package com.sq.tool.record.ui.activity.login;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class SmsLoginActivityModel extends BaseViewModel
{
    private Handler safeHandler;

    /**
     * Click codes sent as the Integer argument of clickedManager; each selects one case in
     * dispatchClick, for example 2 leads to getSmsCode.
     */
    public static final int CLOSE_ACTIVITY_LAYOUT = 1;
    public static final int GET_SMS_CODE = 2;
    public static final int LOGIN_BTN_OK = 3;
    public static final int LOGIN_FAST_OK = 4;
    public static final int XIEYI_ONE = 5;
    public static final int XIEYI_TWO = 6;
    public static final int CHOICE_XIEYI = 7;
    public static final int WX_LOGIN = 8;

    public void setSafeHandler(Handler safeHandler)
    {
        this.safeHandler = safeHandler;
    }

    /**
     * Null until setSmsLoginActivityCommands is called, so every case checks it and an early click
     * does nothing.
     */
    private SmsLoginActivityCommands smsLoginActivityCommands;

    public void setSmsLoginActivityCommands(SmsLoginActivityCommands smsLoginActivityCommands)
    {
        this.smsLoginActivityCommands = smsLoginActivityCommands;
    }

    /**
     * Receives the code from the bound view and passes it to dispatchClick; unboxing to int means
     * a null code throws NullPointerException.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>()
    {
        @Override
        public void call(Integer position) {
            dispatchClick(position);
        }
    });

    /**
     * The switch has no default branch, so a code outside 1 to 8 leaves the receiver uncalled.
     */
    private void dispatchClick(int position)
    {
        switch (position)
        {
            case CLOSE_ACTIVITY_LAYOUT:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.closeLoginActivity();
                }
                break;
            case GET_SMS_CODE:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.getSmsCode();
                }
                break;
            case LOGIN_BTN_OK:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.okLoginBtn();
                }
                break;
            case LOGIN_FAST_OK:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.okFastLogin();
                }
                break;
            case XIEYI_ONE:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.checkRuleOne();
                }
                break;
            case XIEYI_TWO:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.checkRuleTwo();
                }
                break;
            case CHOICE_XIEYI:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.checkXieyi();
                }
                break;
            case WX_LOGIN:
                if(smsLoginActivityCommands != null)
                {
                    smsLoginActivityCommands.wxLogin();
                }
                break;
        }
    }
}
