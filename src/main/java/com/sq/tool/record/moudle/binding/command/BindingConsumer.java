package com.sq.tool.record.moudle.binding.command;

/**
 * Action Action<T> 无参 有参
 * Function Function<T> 无参 有参 有返回值
 */
public interface BindingConsumer<T> {
    /**
     * Runs this operation.
     */
    void call(T t);
}
