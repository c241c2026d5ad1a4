/*
 * Turns integer click codes from a bound command into calls on a MineFragmentCommands target.
 * clickedManager receives the code, dispatchClick matches it against the GO_TO_ constants, and the
 * target set through setMineFragmentCommands performs the navigation.
 */
package com.sq.tool.record.moudle.ui.fragment.mine;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class MineFragmentModel extends BaseViewModel {

    /**
     * Null until setMineFragmentCommands runs; every dispatch checks it, so clicks before then are
     * dropped.
     */
    private MineFragmentCommands mineFragmentCommands;

    /**
     * Click codes: the values fed to clickedManager must match these, and any code outside 1 to 7
     * falls through the switch and is ignored.
     */
    public static final int GO_TO_LOGIN = 1;
    public static final int GO_TO_HELP = 2;
    public static final int GO_TO_FEED_BACK = 3;
    public static final int GO_TO_KEFU = 4;
    public static final int GO_TO_SETTING = 5;
    public static final int GO_TO_VIP = 6;
    public static final int GO_TO_INVOICE = 7;

    /**
     * Each call unboxes the Integer into dispatchClick's int parameter, so a null code would throw
     * before any dispatch.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer clickType) {
            dispatchClick(clickType);
        }
    });

    public void setMineFragmentCommands(MineFragmentCommands mineFragmentCommands) {
        this.mineFragmentCommands = mineFragmentCommands;
    }

    private void dispatchClick(int clickedTab) {
        switch (clickedTab) {
            case GO_TO_LOGIN:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentLogin();
                }
                break;
            case GO_TO_HELP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentHelp();
                }
                break;
            case GO_TO_FEED_BACK:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentFeedBack();
                }
                break;
            case GO_TO_KEFU:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentKeFu();
                }
                break;
            case GO_TO_SETTING:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentSetting();
                }
                break;
            case GO_TO_VIP:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentVip();
                }
                break;
            case GO_TO_INVOICE:
                if (mineFragmentCommands != null) {
                    mineFragmentCommands.toIntentInvoice();
                }
                break;
        }
    }
}
