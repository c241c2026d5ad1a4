/*
 * View model for the web page screen. Layout click bindings send an integer operation code to
 * clickManager. Code 1 is forwarded to the host screen's toggleBack through the commands callback,
 * which the host must first register with setCommands.
 */
package com.sq.tool.record.moudle.ui.web.activity;

import android.os.Handler;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class H5ActivityModel extends BaseViewModel {
    private Handler safeHandler;
    public static final int OPERATION_TOGGLE_BACK = 1;
    private H5ActivityCommands commands;

    public void setCommands(H5ActivityCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler safeHandler) {
        this.safeHandler = safeHandler;
    }

    /**
     * Codes other than 1 are ignored, and so is a code that arrives while no callback is
     * registered.
     */
    public BindingCommand clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(final Integer integer) {
            if (OPERATION_TOGGLE_BACK == integer) {
                if (commands != null) {
                    commands.toggleBack();
                }
            }
        }
    });
}
