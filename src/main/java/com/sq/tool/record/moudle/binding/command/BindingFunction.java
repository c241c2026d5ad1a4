package com.sq.tool.record.moudle.binding.command;

/**
 * Action Action<T> 无参 有参
 * Function Function<T> 无参 有参 有返回值
 */
public interface BindingFunction<T> {
    /**
     * Supplies a value with no argument; BindingCommand uses it with Boolean to decide whether a
     * command may run.
     */
    T call();
}
