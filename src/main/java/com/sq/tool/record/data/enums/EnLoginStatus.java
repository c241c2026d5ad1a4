/*
 * Int login states, 0 for logged out and 1 for logged in, grouped by a compile-time-only
 * annotation.
 */
package com.sq.tool.record.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnLoginStatus {
    public static final int LOGOUT = 0;
    public static final int LOGIN = LOGOUT + 1;
}
