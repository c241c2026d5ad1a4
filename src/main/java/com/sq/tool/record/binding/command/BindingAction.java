package com.sq.tool.record.binding.command;

/**
 * 无参无返回值
 */

public interface BindingAction {
    /**
     * 执行
     */
    void call();
}
