/*
 * Turns a clicked item's integer index into a call on the registered SetActivityCommands. The
 * layout binding drives clickedManager with an index, dispatchClick matches it against the five
 * constants, and the matching command method runs. setSetActivityCommands must be called first;
 * until then, or while it is set to null, every click is ignored.
 */
package com.sq.tool.record.moudle.ui.activity.setting;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class SetingActivityModel extends BaseViewModel {

    private Handler safeHandler;

    /**
     * Click indices the layout passes to clickedManager; in dispatchClick each one maps to exactly
     * one SetActivityCommands method.
     */
    public static final int SET_BACK = 1;
    public static final int ACCOUNT_SAFE = 2;
    public static final int ABOUT_US = 3;
    public static final int SHOW_WIFI = 4;
    public static final int LOGIN_OUT = 5;

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }

    /**
     * The Integer argument is unboxed when passed to dispatchClick, so a null argument would throw
     * a NullPointerException here.
     */
    public BindingCommand clickedManager = new BindingCommand<> (new BindingConsumer<Integer>() {
        @Override
        public void call(Integer index) {
            dispatchClick(index);
        }
    });
    private SetActivityCommands setActivityCommands;

    public void setSetActivityCommands(SetActivityCommands setActivityCommands){
        this.setActivityCommands = setActivityCommands;
    }

    /**
     * Indices outside 1 to 5 match no case and do nothing; for example 4 calls cb_show_wifi while
     * 6 is ignored.
     */
    private void dispatchClick(int index) {
        switch (index) {
            case SET_BACK:
                if (null != setActivityCommands) {
                    setActivityCommands.setback();
                }
                break;

            case ACCOUNT_SAFE:
                if (null != setActivityCommands) {
                    setActivityCommands.accountSafe();
                }
                break;


            case ABOUT_US:
                if (null != setActivityCommands) {
                    setActivityCommands.aboutUs();
                }
                break;

            case SHOW_WIFI:
                if (null != setActivityCommands) {
                    setActivityCommands.cb_show_wifi();
                }
                break;

            case LOGIN_OUT:
                if (null != setActivityCommands) {
                    setActivityCommands.loginout();
                }
                break;

        }
    }
}
