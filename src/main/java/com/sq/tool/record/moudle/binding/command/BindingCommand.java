/*
 * Wraps either a no-argument action or a one-argument consumer, optionally gated by a boolean
 * supplier. execute() runs only the action and execute(T) only the consumer, so calling the
 * variant not supplied at construction does nothing. Without a gate, canExecute0 treats the
 * command as enabled.
 */
package com.sq.tool.record.moudle.binding.command;

/**
 * 绑定命令
 */
public class BindingCommand<T> {
    private BindingConsumer<T> consumer;
    private BindingAction execute;
    private BindingFunction<Boolean> canExecute0;


    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute0) {
        this.execute = execute;
        this.canExecute0 = canExecute0;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute0) {
        this.consumer = consumer;
        this.canExecute0 = canExecute0;
    }

    //执行
    public void execute() {
        if (execute != null && canExecute0()) {
            execute.call();
        }
    }

    //带参数执行
    public void execute(T parameter) {
        if (consumer != null && canExecute0()) {
            consumer.call(parameter);
        }
    }

    private boolean canExecute0() {
        if (canExecute0 == null) {
            return true;
        }
        // The gate is evaluated again on every execute call, so its answer may differ from one
        // call to the next.
        return canExecute0.call();
    }

}
