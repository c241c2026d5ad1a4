/*
 * View model for the feedback screen that turns bound click codes into calls on a FeedBackCommands
 * target. The activity registers that target, along with its handler, in initData.
 */
package com.sq.tool.record.moudle.ui.activity.feedback;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class FeedActivityModel extends BaseViewModel {

    public static final int SET_BACK = 1;
    public static final int COMMIT_FEED = 2;
    /**
     * Receives the Integer click code from the layout and passes it to dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            dispatchClick(operation);
        }
    });

    private Handler safeHandler;
    private FeedBackCommands feedBackCommands;

    public FeedActivityModel() {
    }

    public void setSafeHandler(Handler handler) {
        safeHandler = handler;
    }

    public void setFeedBackCommands(FeedBackCommands commands) {
        this.feedBackCommands = commands;
    }

    /**
     * SET_BACK calls setback and COMMIT_FEED calls commit; any other code, or a missing command
     * target, is ignored.
     */
    private void dispatchClick(int operation) {
        switch (operation) {
            case SET_BACK:
                if (feedBackCommands != null)
                    feedBackCommands.setback();
                break;
            case COMMIT_FEED:
                if(feedBackCommands != null){
                    feedBackCommands.commit();
                }
                break;
        }
    }

}
