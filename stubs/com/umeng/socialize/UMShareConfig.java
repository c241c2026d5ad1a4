/*
 * Stand-in for the Umeng SDK (com.umeng; not served by any registry here). Options for UMShareAPI; kept, as no request reaches a service.
 */
package com.umeng.socialize;

public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}
