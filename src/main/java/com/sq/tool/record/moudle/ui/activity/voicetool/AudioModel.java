/*
 * Exposes a bindable click command that forwards the exit operation to an AudioCommands receiver.
 */
package com.sq.tool.record.moudle.ui.activity.voicetool;

import com.sq.tool.record.moudle.base.BaseViewModel;
import com.sq.tool.record.moudle.binding.command.BindingCommand;
import com.sq.tool.record.moudle.binding.command.BindingConsumer;

public class AudioModel extends BaseViewModel {

    private AudioCommands commands;
    public static final int OPERATION_EXIT = 2;

    public BindingCommand clickedManager = new BindingCommand(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer type) {
            // Only type 2 (OPERATION_EXIT) acts, and only after setCommands has supplied a
            // receiver; other values are ignored.
            if (type == OPERATION_EXIT && commands != null) {
                commands.exit();
            }

        }
    });

    public void setCommands(AudioCommands commands) {
        this.commands = commands;
    }
}
