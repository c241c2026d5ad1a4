/*
 * Turns button clicks bound to clickedManager into calls on a TakeVipCommands implementation. The
 * view passes one of the integer constants below, and the switch picks the matching method.
 */
package com.sq.tool.record.ui.activity.takevip;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class TakeVipModel extends BaseViewModel {

    // 按钮
    public static final int BACK_BTN = 1; // 返回按钮
    public static final int CHECK_PAY_ALI= 2; // 支付宝
    public static final int CHECK_PAY_WXIN = 3; // 微信
    public static final int MUST_BUY = 6; // 购买

    private Handler safeHandler; // 安全的handler
    private TakeVipCommands takeVipCommands;

    /**
     * Must be called before any click arrives; while it is null, every branch below skips its
     * call.
     */
    public void setCommands(TakeVipCommands takeVipCommands) {

        this.takeVipCommands = takeVipCommands;
    }

    public void setSafeHandler(Handler safeHandler) {

        this.safeHandler = safeHandler;
    }

    /**
     * Values with no case, such as 4 or 5, fall through the switch and do nothing, while a null
     * type throws when it is unboxed for the switch.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {

            switch (type) {

                case BACK_BTN:
                    if(takeVipCommands != null) {

                        takeVipCommands.backBtn();
                    }
                    break;

                case MUST_BUY:
                    if(takeVipCommands != null) {

                        takeVipCommands.mustBuy();
                    }
                    break;
                case CHECK_PAY_ALI:
                    if(takeVipCommands != null) {

                        takeVipCommands.checkAli();
                    }
                    break;
                case CHECK_PAY_WXIN:
                    if(takeVipCommands != null) {

                        takeVipCommands.checkWxin();
                    }
                    break;
            }
        }
    });
}
