/*
 * View model for the batch-file screen that maps layout click codes to BatchFilesCommands calls on
 * a target set by the activity. It holds no selection state of its own; the activity keeps that.
 */
package com.sq.tool.record.moudle.ui.activity.file;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class BatchFilesModel extends BaseViewModel {

    /**
     * Codes passed in from the layout: 1 exits, 2 toggles select-all, 3 requests deletion.
     */
    public static final int OPERATION_EXIT = 1;
    public static final int OPERATION_TOGGLE_ALL = 2;
    public static final int OPERATION_DELETE = 3;


    /**
     * Receives the Integer click code from the layout bindings and unboxes it into dispatchClick.
     */
    public BindingCommand clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            dispatchClick(operation);
        }
    });

    private Handler safeHandler;
    private BatchFilesCommands commands;

    public BatchFilesModel() {
    }

    public void setSafeHandler(Handler handler) {
        safeHandler = handler;
    }

    public void setCommands(BatchFilesCommands commands) {
        this.commands = commands;
    }

    /**
     * Unknown codes, and any click arriving before setCommands, do nothing.
     */
    private void dispatchClick(int operation) {
        switch (operation) {
            case OPERATION_EXIT:
                if (commands != null)
                    commands.exit();
                break;
            case OPERATION_TOGGLE_ALL:
                if (commands != null)
                    commands.toggleAll();
                break;

            case OPERATION_DELETE:
                if (commands != null) {
                    commands.deleteFiles();
                }
                break;

            default:
                break;
        }
    }

}
