/*
 * Converts second and millisecond counts into display strings for audio durations and creation
 * times, and parses one fixed timestamp pattern back to epoch milliseconds. The duration
 * formatters reduce milliseconds to whole seconds and pass them to the seconds formatter. The date
 * formatters all call getDateToString with a fixed pattern.
 */
package com.sq.tool.record.moudle.ui.activity.core.tool;

import android.net.ParseException;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AudioTimeFormatUtil {

    private AudioTimeFormatUtil() {

    }

    /**
     * Splits the seconds into hours, minutes and seconds, and puts a zero in front of any part
     * below 10. Hours are not capped, so 360000 gives 100. Example: 3725 gives 3725/3600=1,
     * remainder 125, 125/60=2 and 125%60=5, so the parts are 01, 02 and 05, each joined by a space
     * and the escaped separator character.
     */
    public static String formatSecond(long second) {
        String hh = "", mm = "", ss = "";
        long time = second / 3600;
        long remainder = second % 3600;
        if (time > 9) {
            hh = time + "";
        } else {
            hh = "0" + time;
        }

        time = remainder / 60;
        if (time > 9) {
            mm = time + "";
        } else {
            mm = "0" + time;
        }
        time = remainder % 60;
        if (time > 9) {
            ss = time + "";
        } else {
            ss = "0" + time;
        }
        return hh + " \uFF1A" + mm + " \uFF1A" + ss;
    }

    /**
     * The input must match the pattern, which has a space before the milliseconds, or
     * java.text.ParseException is thrown. It is read in the device's default time zone.
     */
    public static long formatSecond(String time) throws ParseException, java.text.ParseException {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").parse(time));
        return calendar.getTimeInMillis();
    }

    public static String formatMillionSecond(long mill) {
        if (mill <= 0) {
            return "00:00:00";
        }
        // Truncates toward zero, so 1999 ms shows as one second.
        long second = (long) (mill / 1000.0f);
        return formatSecond(second);
    }

    public static String formatDurationMillionSecond(long mill) {
        if (mill <= 0) {
            return "00:00:00";
        }
        // Any positive duration under a second shows as one second rather than zero. Longer ones
        // truncate, so 1500 ms also shows as one second.
        if (mill < 1000) {
            return "00:00:01";
        }
        long second = mill / 1000;
        return formatSecond(second);
    }

    /**
     * A new formatter is built on each call, using the device's default locale and time zone.
     */
    public static String getDateToString(long time, String pattern) {
        Date d = new Date(time);
        SimpleDateFormat sf = new SimpleDateFormat(pattern);
        return sf.format(d);
    }

    public static String formatCreateTime(long time) {
        return getDateToString(time, "yyyy/MM/dd HH:mm");
    }

    public static String formatCreateTime2(long time) {
        return getDateToString(time, "yyyy/MM/dd");
    }

    public static String formatCreateTime3(long time) {
        return getDateToString(time, "MM/dd HH:mm");
    }

    public static String formatCreateTime4(long time) {
        return getDateToString(time, "MMddHHmmss");
    }
}
