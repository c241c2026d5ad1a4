/*
 * Routes login-screen clicks from data binding to a commands object supplied by the activity. The
 * bound clickedManager command receives an integer code, and dispatchClick maps each of the eight
 * constants to one method of SmsLoginActivityCommands. Codes outside 1–8 do nothing. Clicks have
 * no effect until setSmsLoginActivityCommands has been called, because every case checks the
 * commands object for null first.
 */
package com.sq.tool.record.moudle.ui.activity.login;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class SmsLoginActivityModel extends BaseViewModel {

    private Handler safeHandler;

    //关闭当前页面
    public static final int CLOSE_ACTIVITY_LAYOUT= 1;
    //获取验证码请求
    public static final int GET_SMS_CODE= 2;
    //手机号登录
    public static final int LOGIN_BTN_OK= 3;
    //一键登录操作
    public static final int LOGIN_FAST_OK= 4;
    //勾选协议第一条
    public static final int XIEYI_ONE= 5;
    //勾选协议第二条
    public static final int XIEYI_TWO= 6;
    //勾选其他协议
    public static final int CHOICE_XIEYI= 7;
    //微信登录
    public static final int WX_LOGIN= 8;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Receives every dispatched click; while it is null, all clicks are ignored.
     */
    private SmsLoginActivityCommands smsLoginActivityCommands;

    public void setSmsLoginActivityCommands(SmsLoginActivityCommands smsLoginActivityCommands) {
        this.smsLoginActivityCommands = smsLoginActivityCommands;
    }

    /**
     * The layout passes one of the constants above as the Integer, so passing 2 ends in
     * getSmsCode(). A null Integer would fail when it is unboxed for dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            dispatchClick(type);
        }
    });

    /**
     * Each case null-checks the commands object on its own, and values outside 1–8 match no case
     * and leave the switch without any call.
     */
    private void dispatchClick(int type) {
        switch (type) {
            case CLOSE_ACTIVITY_LAYOUT:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.closeLoginActivity();
                }
                break;

            case GET_SMS_CODE:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.getSmsCode();
                }
                break;

            case LOGIN_BTN_OK:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.okLoginBtn();
                }
                break;

            case LOGIN_FAST_OK:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.okFastLogin();
                }
                break;

            case XIEYI_ONE:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.checkRuleOne();
                }
                break;

            case XIEYI_TWO:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.checkRuleTwo();
                }
                break;

            case CHOICE_XIEYI:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.checkXieyi();
                }
                break;

            case WX_LOGIN:
                if(this.smsLoginActivityCommands != null) {
                    this.smsLoginActivityCommands.wxLogin();
                }
                break;
        }
    }

}
