package com.sq.tool.record.network.req.data;

/**
 * The logged-in user kept under key_user_info. Nothing writes that key and no member is read.
 */
public class UserinfoBean {
}
