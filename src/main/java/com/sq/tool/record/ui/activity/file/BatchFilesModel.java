/*
 * View model for the batch file screen: it turns layout click ids into BatchFilesCommands calls on
 * the activity that registered itself.
 */
package com.sq.tool.record.ui.activity.file;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class BatchFilesModel extends BaseViewModel {

    /**
     * Click ids from the layout: 1 exits, 2 toggles select-all, 3 asks to delete the selection.
     */
    public static final int OPERATION_EXIT = 1;
    public static final int OPERATION_TOGGLE_ALL = 2;
    public static final int OPERATION_DELETE = 3;
    /**
     * Stored for the activity's use; this model does not post anything through it.
     */
    private Handler safeHandler;
    private BatchFilesCommands commands;

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    public void setCommands(BatchFilesCommands commands) {
        this.commands = commands;
    }

    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            dispatchClick(integer);
        }
    });

    /**
     * Unknown ids are ignored, and so is every click while commands is still null.
     */
    private void dispatchClick(int position) {
        switch(position) {
            case OPERATION_EXIT:
                if (commands != null) {
                    commands.exit();
                }
                break;
            case OPERATION_TOGGLE_ALL:
                if(commands != null){
                    commands.toggleAll();
                }
                break;
            case OPERATION_DELETE:
                if(commands != null){
                    commands.deleteFiles();
                }
                break;
        }
    }
}
