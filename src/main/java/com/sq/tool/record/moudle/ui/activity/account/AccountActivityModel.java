/*
 * Bridges account-screen clicks to AccountActivityCommands: the layout invokes clickedManager with
 * code 1 or 2, and dispatchClick forwards it to account_back or cancel_account on the registered
 * command sink.
 */
package com.sq.tool.record.moudle.ui.activity.account;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class AccountActivityModel extends BaseViewModel {

    // 返回
    public static final int SET_BACK = 1;

    // 注销账户
    public static final int CANCEL_ACCOUNT = 2;

    /**
     * The consumer unboxes the Integer sent by the layout; for example 2 reaches cancel_account.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            dispatchClick(operation.intValue());
        }
    });

    private Handler safeHandler;
    public void setSafeHandler(Handler mSafeHandler) {
        this.safeHandler = mSafeHandler;
    }

    private AccountActivityCommands accountActivityCommands;

    public void setAccountActivityCommands(AccountActivityCommands accountActivityCommands) {
        this.accountActivityCommands = accountActivityCommands;
    }

    /**
     * Calls are skipped while no command sink is set, and codes other than SET_BACK and
     * CANCEL_ACCOUNT are ignored.
     */
    private void dispatchClick(int action) {
        switch (action) {
            case SET_BACK:
                if(accountActivityCommands !=null){
                    accountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if(accountActivityCommands !=null){
                    accountActivityCommands.cancel_account();
                }
                break;

        }
    }

}
