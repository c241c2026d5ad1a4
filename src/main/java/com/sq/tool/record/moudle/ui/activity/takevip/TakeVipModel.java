/*
 * Maps integer click codes from data-bound views onto a TakeVipCommands listener. Views bind
 * clickedManager with a type, and the switch sends 1, 2, 3 and 6 to backBtn, checkAli, checkWxin
 * and mustBuy. Until setCommands is called, every click is dropped.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class TakeVipModel extends BaseViewModel {

    private Handler safeHandler;

    /**
     * Codes 4 and 5 have no case, so those values, like any other unknown code, do nothing.
     */
    public static final int BACK_BTN = 1;
    public static final int CHECK_PAY_ALI = 2;
    public static final int CHECK_PAY_WXIN = 3;
    public static final int MUST_BUY = 6;
    private TakeVipCommands takeVipCommands;

    public TakeVipModel() {
    }

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            // Switching on the boxed Integer unboxes it, so a null type would throw a
            // NullPointerException.
            switch (type) {
                case BACK_BTN:
                    if (takeVipCommands != null) {
                        takeVipCommands.backBtn();
                    }
                    break;
                case CHECK_PAY_ALI:
                    if (takeVipCommands != null) {
                        takeVipCommands.checkAli();
                    }
                    break;
                case CHECK_PAY_WXIN:
                    if (takeVipCommands != null) {
                        takeVipCommands.checkWxin();
                    }
                    break;
                case MUST_BUY:
                    if (takeVipCommands != null) {
                        takeVipCommands.mustBuy();
                    }
                    break;
            }
        }
    });

    /**
     * Can be called again to swap the listener, or with null to silence clicks.
     */
    public void setCommands(TakeVipCommands takeVipCommands) {
        this.takeVipCommands = takeVipCommands;
    }


    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

}
