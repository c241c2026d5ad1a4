/*
 * Maps click codes from the settings layout to calls on a SetActivityCommands host. The bound
 * clickedManager command hands each code to dispatchClick, which picks the matching host method.
 * setSetActivityCommands must be called first, since every case does nothing while the host is
 * null.
 */
package com.sq.tool.record.ui.activity.setting;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class SetingActivityModel extends BaseViewModel {
    private Handler safeHandler;
    /**
     * Click codes run from 1 to 5; dispatchClick ignores any other value.
     */
    public static final int SET_BACK = 1;
    public static final int ACCOUNT_SAFE = 2;
    public static final int ABOUT_US = 3;
    public static final int SHOW_WIFI = 4;
    public static final int LOGIN_OUT = 5;
    private SetActivityCommands setActivityCommands;

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer showtype) {
            dispatchClick(showtype);
        }
    });

    public void setSafeHandler(Handler safeHandler){
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(SetActivityCommands setActivityCommands) {
        this.setActivityCommands = setActivityCommands;
    }

    /**
     * Cases are listed out of numeric order, with LOGIN_OUT (5) before SHOW_WIFI (4). The order
     * has no effect because each value is distinct, and SHOW_WIFI dispatches to cb_show_wifi.
     */
    private void dispatchClick(int event) {
        switch (event){
            case SET_BACK:
                if (setActivityCommands != null){
                    setActivityCommands.setback();
                }
                break;
            case ACCOUNT_SAFE:
                if (setActivityCommands != null) {
                    setActivityCommands.accountSafe();
                }
                break;
            case ABOUT_US:
                if (setActivityCommands != null) {
                    setActivityCommands.aboutUs();
                }
                break;
            case LOGIN_OUT:
                if (setActivityCommands != null) {
                    setActivityCommands.loginout();
                }
                break;
            case SHOW_WIFI:
                if (setActivityCommands != null) {
                    setActivityCommands.cb_show_wifi();
                }
                break;

        }
    }
}
