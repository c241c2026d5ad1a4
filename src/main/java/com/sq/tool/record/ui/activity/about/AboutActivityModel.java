/*
 * Turns integer click codes from the layout into calls on the activity's command interface. The
 * activity must register itself through the setter first; until then, every click is silently
 * dropped.
 */
package com.sq.tool.record.ui.activity.about;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class AboutActivityModel extends BaseViewModel {
    private Handler safeHandler;

    private AboutActivityCommands aboutActivityCommands;

    /**
     * Codes the layout passes to clickedManager: 1 goes back, 2 calls personRule and 3 calls
     * ruleOther.
     */
    public static final int CALL_BACK = 1;

    public static final int PERSON_RULE= 2;

    public static final int RULE_OTHER= 3;

    public void setSafeHandler(Handler aHandler) {
        safeHandler = aHandler;
    }

    public void setAboutActivityCommands(AboutActivityCommands commands){
        aboutActivityCommands = commands;
    }

    /**
     * Bound from the layout; each click supplies one of the codes above as its parameter.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });


    private void dispatchClick(int type){
        // A code outside 1 to 3 matches no case, so nothing happens.
        switch (type){
            case CALL_BACK:
                if(aboutActivityCommands!=null) aboutActivityCommands.callBack();
                break;
            case PERSON_RULE:
                if(aboutActivityCommands!=null) aboutActivityCommands.personRule();
                break;
            case RULE_OTHER:
                if(aboutActivityCommands!=null) aboutActivityCommands.ruleOther();
                break;
        }
    }

}
