package com.sq.tool.record.binding.command;

/**
 * 无参有返回值回调
 */
public interface BindingFunction<T> {
    /**
     * 执行
     */
    T call();
}
