/*
 * Callbacks the about view model invokes for back and the two policy links.
 */
package com.sq.tool.record.ui.activity.about;

public interface AboutActivityCommands {

    //返回
    void callBack();

    //用户协议
    void personRule();

    //隐私政策
    void ruleOther();

}
