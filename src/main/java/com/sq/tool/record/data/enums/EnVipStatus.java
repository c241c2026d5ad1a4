/*
 * Int VIP states, 0 for non-VIP and 1 for VIP, grouped by a compile-time-only annotation.
 */
package com.sq.tool.record.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnVipStatus {
    public static final int NOVIP = 0;
    public static final int ISVIP = NOVIP + 1;
}
