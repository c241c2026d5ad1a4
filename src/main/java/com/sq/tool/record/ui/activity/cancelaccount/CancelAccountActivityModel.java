/*
 * Maps click codes from the cancellation layout onto the activity's commands: 1 goes back, 2
 * submits cancellation and 3 toggles the agreement box. The activity registers itself through
 * setSetActivityCommands, and clicks are ignored until it does.
 */
package com.sq.tool.record.ui.activity.cancelaccount;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class CancelAccountActivityModel extends BaseViewModel {

    private Handler safeHandler;

    public static final int SET_BACK = 1;
    public static final int CANCEL_ACCOUNT = 2;
    public static final int CHECK_CHOICE = 3;

    private CancelAccountActivityCommands cancelAccountActivityCommands;



    public void setSafeHandler(Handler aHandler) {
        safeHandler = aHandler;
    }

    public void setSetActivityCommands(CancelAccountActivityCommands commands){
        cancelAccountActivityCommands = commands;
    }

    /**
     * Bound from the layout; the Integer each click carries selects the branch in dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });


    private void dispatchClick(int type){
        // Codes other than the three constants fall through without effect.
        switch (type){
            case SET_BACK:
                if(cancelAccountActivityCommands!=null){
                    cancelAccountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if(cancelAccountActivityCommands!=null){
                    cancelAccountActivityCommands.cancel_account();
                }
                break;

            // This only toggles the box; the agreement check itself happens when the cancel
            // command runs.
            case CHECK_CHOICE:
                if(cancelAccountActivityCommands!=null){
                    cancelAccountActivityCommands.check_choice();
                }
                break;
        }
    }

}
