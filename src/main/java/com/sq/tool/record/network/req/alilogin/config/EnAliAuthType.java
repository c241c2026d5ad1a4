/*
 * Selects the flow; only OneKeyLogin makes LoginManager apply the custom page config.
 */
package com.sq.tool.record.network.req.alilogin.config;

public enum EnAliAuthType {

    OneKeyBind, OneKeyLogin

}
