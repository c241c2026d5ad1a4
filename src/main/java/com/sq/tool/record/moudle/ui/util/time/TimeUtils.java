/*
 * Formats epoch milliseconds with a SimpleDateFormat pattern in the default locale and time zone,
 * building a new formatter per call, so no formatter instance is shared.
 */
package com.sq.tool.record.moudle.ui.util.time;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description：时间格式化工具类
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
