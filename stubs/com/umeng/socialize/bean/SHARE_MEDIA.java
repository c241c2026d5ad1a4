/*
 * Stand-in for the Umeng SDK (com.umeng; not served by any registry here). The platforms the app names.
 */
package com.umeng.socialize.bean;

/**
 * Three of the real enum's many platforms.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    QQ,
    SINA
}
