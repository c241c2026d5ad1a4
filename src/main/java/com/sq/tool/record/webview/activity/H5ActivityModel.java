/*
 * Holds the command target and handler that H5Activity supplies, and exposes clickManager.
 * clickManager is a binding command that maps integer codes to actions; code 1 calls toggleBack on
 * the commands.
 */
package com.sq.tool.record.webview.activity;

import android.os.Handler;

import com.sq.tool.record.base.BaseViewModel;
import com.sq.tool.record.binding.command.BindingCommand;
import com.sq.tool.record.binding.command.BindingConsumer;

/**
 * 视图模型
 */
public class H5ActivityModel extends BaseViewModel {

    /**
     * The code that clickManager maps to toggleBack.
     */
    public static final int OPERATION_TOGGLE_BACK = 1;

    /**
     * 视图事件操作
     */
    private H5ActivityCommands commands;

    /**
     * 安全的Handler
     */
    private Handler safeHandler;

    public void setCommands(H5ActivityCommands commands) {
        this.commands = commands;
    }

    public void setSafeHandler(Handler handler) {
        this.safeHandler = handler;
    }

    /**
     * 点击事件，这里根据值来区分点击的View是哪一个
     */


    public BindingCommand clickManager = new BindingCommand<>(new BindingConsumer<Integer>() {
        @Override
        public void call(Integer integer) {
            // Any other code, and any click arriving before setCommands, is ignored without
            // effect.
            if (integer == OPERATION_TOGGLE_BACK && commands != null) {
                commands.toggleBack();
            }
        }
    });
}
