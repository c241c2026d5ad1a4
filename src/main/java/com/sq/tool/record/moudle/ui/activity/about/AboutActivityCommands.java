/*
 * Callbacks the about view model invokes for the screen's three taps.
 */
package com.sq.tool.record.moudle.ui.activity.about;

public interface AboutActivityCommands {

    // 返回
    void callBack();

    // 用户协议
    void personRule();

    // 隐私政策
    void ruleOther();
}
