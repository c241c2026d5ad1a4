/*
 * Routes click codes from the account-security layout to the activity that registered itself as
 * AccountActivityCommands. While no target is registered, clicks are ignored.
 */
package com.sq.tool.record.ui.activity.account;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class AccountActivityModel extends BaseViewModel {

    private Handler safeHandler;

    /**
     * Code 1 leads to account_back and code 2 to cancel_account. The cancellation screen's model
     * reuses these two values and adds 3.
     */
    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;

    private AccountActivityCommands accountActivityCommands;

    public void setSafeHandler(Handler aHandler) {
        safeHandler = aHandler;
    }

    /**
     * Despite its name, this registers the account commands target. The activity calls it before
     * it binds the model.
     */
    public void setSetActivityCommands(AccountActivityCommands commands){
        accountActivityCommands = commands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });


    private void dispatchClick(int type){
        // Any other code is ignored.
        switch (type){
            case SET_BACK:
                if(accountActivityCommands!=null){
                    accountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if(accountActivityCommands!=null){
                    accountActivityCommands.cancel_account();
                }
                break;

        }
    }

}
