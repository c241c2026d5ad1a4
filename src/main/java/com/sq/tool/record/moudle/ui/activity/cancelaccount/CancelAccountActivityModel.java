/*
 * Routes cancellation-screen clicks: the layout invokes clickedManager with 1, 2 or 3, and
 * dispatchClick forwards the code to account_back, cancel_account or check_choice on the
 * CancelAccountActivityCommands set by ExitAccountActivity. The model holds no checkbox or request
 * state itself; the activity keeps both.
 */
package com.sq.tool.record.moudle.ui.activity.cancelaccount;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class CancelAccountActivityModel extends BaseViewModel {

    // 返回
    public static final int SET_BACK = 1;

    // 提交注销申请
    public static final int CANCEL_ACCOUNT = 2;

    // 切换勾选状态
    public static final int CHECK_CHOICE = 3;


    /**
     * Each tap sends its code as an Integer; 3 from the checkbox ends in check_choice, which flips
     * the box.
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

    private CancelAccountActivityCommands cancelAccountActivityCommands;

    public void setCancelAccountActivityCommands(CancelAccountActivityCommands cancelAccountActivityCommands) {
        this.cancelAccountActivityCommands = cancelAccountActivityCommands;
    }

    /**
     * While no command sink is set, or for any other code, the click has no effect.
     */
    private void dispatchClick(int action) {
        switch (action) {
            case SET_BACK:
                if(cancelAccountActivityCommands !=null){
                    cancelAccountActivityCommands.account_back();
                }
                break;
            case CANCEL_ACCOUNT:
                if(cancelAccountActivityCommands !=null){
                    cancelAccountActivityCommands.cancel_account();
                }
                break;
            case CHECK_CHOICE:
                if(cancelAccountActivityCommands !=null){
                    cancelAccountActivityCommands.check_choice();
                }
                break;
        }
    }
}
