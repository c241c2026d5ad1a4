/*
 * Turns integer click codes from data binding into host actions via clickedManager; only
 * OPERATION_EXIT is acted on, calling AudioCommands.exit once setCommands has supplied a host.
 */
package com.sq.tool.record.ui.activity.voicetool;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

public class AudioModel extends BaseViewModel {
    public final static int OPERATION_EXIT = 0x02;
    private AudioCommands commands;


    public BindingCommand<Integer> clickedManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer operation) {
            // Unknown codes are ignored, and a null Integer would throw when unboxed for the
            // switch.
            switch (operation) {
                case OPERATION_EXIT:
                    if (commands != null) {
                        commands.exit();
                    }
                    break;

            }
        }
    });


    public void setCommands(AudioCommands commands) {
        this.commands = commands;
    }



}
