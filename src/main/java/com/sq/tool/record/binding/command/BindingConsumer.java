package com.sq.tool.record.binding.command;

/**
 * 一个参数无返回值回调
 */
public interface BindingConsumer<T> {
    /**
     * 执行自定义参数
     */
    void call(T t);
}
