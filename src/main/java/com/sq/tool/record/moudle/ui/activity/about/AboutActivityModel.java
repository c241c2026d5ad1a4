/*
 * Turns layout click codes into calls on the about screen: the bound clickedManager command
 * receives an Integer, and dispatchClick maps 1, 2 and 3 to back, user agreement and privacy
 * policy on the AboutActivityCommands that was set.
 */
package com.sq.tool.record.moudle.ui.activity.about;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class AboutActivityModel extends BaseViewModel {

    // 返回
    public static final int CALL_BACK = 1;

    // 用户协议
    public static final int PERSON_RULE = 2;

    // 隐私政策
    public static final int RULE_OTHER = 3;

    /**
     * The layout passes one of the constants above as the command argument; for example passing 2
     * ends in personRule on the activity.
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

    private AboutActivityCommands aboutActivityCommands;

    public void setAboutActivityCommands(AboutActivityCommands aboutActivityCommands) {
        this.aboutActivityCommands = aboutActivityCommands;
    }

    /**
     * Codes other than the three constants, or any click before setAboutActivityCommands, do
     * nothing.
     */
    private void dispatchClick(int action) {
        switch (action) {
            case CALL_BACK:
                if(aboutActivityCommands!=null){
                    aboutActivityCommands.callBack();
                }
                break;
            case PERSON_RULE:
                if(aboutActivityCommands!=null){
                    aboutActivityCommands.personRule();
                }
                break;
            case RULE_OTHER:
                if(aboutActivityCommands!=null){
                    aboutActivityCommands.ruleOther();
                }
                break;
        }
    }

}
