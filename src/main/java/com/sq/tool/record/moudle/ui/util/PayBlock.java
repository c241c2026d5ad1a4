/*
 * A process-wide singleton holding the WeChat app id; WxpayUtil.init reads it, so initWechatPay
 * must run first or the id read is null.
 */
package com.sq.tool.record.moudle.ui.util;

/**
 * Holds the WeChat Pay app id given at start-up.
 */
public class PayBlock {

    private static final PayBlock INSTANCE = new PayBlock();

    private String wechatAppId;

    private PayBlock() {
    }

    public static PayBlock getInstance() {
        return INSTANCE;
    }

    public void initWechatPay(String appId) {
        this.wechatAppId = appId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }
}
