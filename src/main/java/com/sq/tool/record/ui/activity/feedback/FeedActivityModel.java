/*
 * View model for the feedback screen: it turns layout click ids into FeedBackCommands calls, and
 * the activity registers itself as the target.
 */
package com.sq.tool.record.ui.activity.feedback;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class FeedActivityModel extends BaseViewModel {

    /**
     * Click ids from the layout: SET_BACK leaves the screen, COMMIT_FEED submits the form.
     */
    public static final int SET_BACK = 1;
    public static final int COMMIT_FEED = 2;
    private Handler safeHandler;
    private FeedBackCommands setActivityCommands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setSetActivityCommands(FeedBackCommands setActivityCommands) {
        this.setActivityCommands = setActivityCommands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * Ids other than SET_BACK and COMMIT_FEED do nothing, and so does every click before
     * setSetActivityCommands has run.
     */
    private void dispatchClick(int position) {
        switch(position) {
            case SET_BACK:
                if (setActivityCommands != null) {
                    setActivityCommands.setback();
                }
                break;
            case COMMIT_FEED:
                if(setActivityCommands != null){
                    setActivityCommands.commit();
                }
                break;
        }
    }

}
