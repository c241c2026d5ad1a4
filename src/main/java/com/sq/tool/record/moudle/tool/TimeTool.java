/*
 * Turns second and millisecond counts into zero-padded clock strings, formats epoch-millisecond
 * times with SimpleDateFormat, and builds file names from a fixed prefix plus either a month-day
 * date or a name from FileConfigManager. The millisecond formatters clamp their input and then
 * delegate to the matching second formatter.
 */
package com.sq.tool.record.moudle.tool;

import com.sq.tool.record.moudle.ui.util.FileConfigManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeTool {
    /**
     * A double, so the multiplication in the double and float overloads below keeps the fraction
     * until the final cast.
     */
    public static final double MILL_SEC_PER_SEC = 1000.0;
    public static final int MILLION_SECOND = 1;
    public static final int SECOND = 1000;
    public static final int MINUTER = 60000;
    public static final int HOUR = 3600000;
    public static final int DAY = 86400000;

    private TimeTool() {}

    /**
     * Hours are not wrapped at 24, so 3725 gives "01:02:05" and 360000 gives "100:00:00"; each
     * part below 10 gets one leading zero.
     */
    public static String formatSecond(long miaoshu) {
        String hh = (miaoshu / 3600) > 9 ? (miaoshu / 3600) + "" : "0" + (miaoshu / 3600);
        miaoshu = miaoshu % 3600;
        String mm = (miaoshu / 60) > 9 ? (miaoshu / 60) + "" : "0" + (miaoshu / 60);
        miaoshu = miaoshu % 60;
        String ss = miaoshu > 9 ? miaoshu + "" : "0" + miaoshu;
        return hh + ":" + mm + ":" + ss;
    }

    /**
     * Same split as formatSecond, but the hour part is dropped when it is "00": 125 gives "02:05",
     * while 3725 still gives "01:02:05".
     */
    public static String formatSecond2(long miaoshu) {
        String mm;
        String timeStr;
        String hh = (miaoshu / 3600) > 9 ? (miaoshu / 3600) + "" : "0" + (miaoshu / 3600);
        miaoshu = miaoshu % 3600;
        if ((miaoshu / 60) > 9) {
            mm = (miaoshu / 60) + "";
        } else {
            mm = "0" + (miaoshu / 60);
        }
        String ss = ((miaoshu %= 60) > 9 ? miaoshu + "" : "0" + miaoshu);
        if (hh.equals("00")){
            timeStr = mm + ":" + ss;
        }else{
            timeStr = hh + ":" + mm +":" + ss;
        }
        return timeStr;
    }

    /**
     * Zero or negative input yields zeros, anything under one second shows as one second, and
     * longer values are truncated to whole seconds, so 1999 gives "00:00:01".
     */
    public static String formatDurationMillionSecond(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00:00";
        }
        if (millionSecond < SECOND) {
            return "00:00:01";
        }
        return formatSecond(millionSecond / SECOND);
    }

    public static String formatDurationMillionSecond2(long millionSecond) {
        if (millionSecond <= 0) {
            return "00:00";
        }
        if (millionSecond < SECOND) {
            return "00:01";
        }
        return formatSecond2(millionSecond / SECOND);
    }

    public static String formatCreateTime3(long createTime) {
        return getDateToString(createTime, "MM\u6708dd\u65e5 HH:mm");
    }

    public static String getDateToString(long time, String format) {
        Date d = new Date(time);
        // A new formatter is made per call, in the default time zone and locale, because
        // SimpleDateFormat instances are not thread-safe.
        java.text.SimpleDateFormat sf = new java.text.SimpleDateFormat(format);
        return sf.format(d);
    }

    /**
     * Only the unpadded month and day are appended, so two calls on the same day return the same
     * name; the four methods below follow the same pattern with other prefixes.
     */
    public static String getRecordFileName(long time) {
        return "\u5f55\u97f3".concat(getDateToString(time, "M\u6708d\u65e5"));
    }

    public static String getVideoFileName(long time) {
        return "\u89c6\u9891".concat(getDateToString(time, "M\u6708d\u65e5"));
    }

    public static String getTxt2VoiceFileName(long time) {
        return "\u6587\u5b57".concat(getDateToString(time, "M\u6708d\u65e5"));
    }

    public static String getFomatFileName(long time) {
        return "\u683c\u5f0f\u8f6c\u6362".concat(getDateToString(time, "M\u6708d\u65e5"));
    }

    public static String getCutFileName(long time) {
        return "\u97f3\u9891\u88c1\u526a".concat(getDateToString(time, "M\u6708d\u65e5"));
    }

    public static String getImportFileName() {
        return "\u89c6\u9891\u5bfc\u5165".concat("_").concat(FileConfigManager.createNewFileName());
    }

    public static String getSaveFileName() {
        return "_".concat(FileConfigManager.createNewFileName());
    }

    /**
     * The cast truncates toward zero, so 1.9996 seconds gives 1999.
     */
    public static long secondToMillionSecond(double second) {
        return (long) (second * MILL_SEC_PER_SEC);
    }

    public static long secondToMillionSecond(long second) {
        return second * 1000L;
    }

    public static long secondToMillionSecond(float second) {
        return (long) (second * MILL_SEC_PER_SEC);
    }
}
