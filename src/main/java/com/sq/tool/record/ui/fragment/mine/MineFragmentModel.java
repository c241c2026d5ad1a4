/*
 * Turns taps into navigation calls. The layout's clickedManager command passes an integer code,
 * and dispatchClick matches it against the GO_TO_* constants and calls the matching
 * MineFragmentCommands method on whatever object was registered through setMineFragmentCommands.
 * Until that registration happens, or for any code outside 1 to 7, a tap does nothing.
 */
package com.sq.tool.record.ui.fragment.mine;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class MineFragmentModel extends BaseViewModel {

    public static final int GO_TO_LOGIN = 1;    //跳转登录

    public static final int GO_TO_HELP = 2; //帮助与反馈

    public static final int GO_TO_FEED_BACK = 3;    //意见反馈

    public static final int GO_TO_KEFU = 4; //客服

    public static final int GO_TO_SETTING = 5;  //设置

    public static final int GO_TO_VIP = 6;  //vip

    public static final int GO_TO_INVOICE = 7;  //发票

    /**
     * Receives the code bound in the layout and forwards it. For example, a tap bound to 5 reaches
     * dispatchClick(5) and ends in toIntentSetting. The Integer is unboxed to int on the way, so a
     * null argument would throw.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });


    /**
     * Navigation target, kept until setMineFragmentCommands replaces it. Every branch of
     * dispatchClick checks it for null, so clicks before registration are silently dropped.
     */
    private MineFragmentCommands mineFragmentCommands;


    public void setMineFragmentCommands(MineFragmentCommands mineFragmentCommands){
        this.mineFragmentCommands = mineFragmentCommands;
    }

    /**
     * 处理点击事件
     */
    private void dispatchClick(int type){
        // Each code maps to exactly one command; for example, 7 ends in toIntentInvoice. A code
        // with no case falls through the switch with no effect.
        switch (type){
            case GO_TO_LOGIN:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentLogin();
                }
                break;
            case GO_TO_HELP:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentHelp();
                }
                break;
            case GO_TO_FEED_BACK:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentFeedBack();
                }
                break;
            case GO_TO_KEFU:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentKeFu();
                }
                break;
            case GO_TO_SETTING:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentSetting();
                }
                break;
            case GO_TO_VIP:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentVip();
                }
                break;
            case GO_TO_INVOICE:
                if(mineFragmentCommands != null){
                    mineFragmentCommands.toIntentInvoice();
                }
                break;
        }
    }
}
