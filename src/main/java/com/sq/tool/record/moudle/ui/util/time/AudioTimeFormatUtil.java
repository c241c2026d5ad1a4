/*
 * Formats durations as zero-padded hh:mm:ss and epoch milliseconds as date strings through
 * TimeUtils.
 */
package com.sq.tool.record.moudle.ui.util.time;

/**
 * description：音频时间格式化工具类
 */
public class AudioTimeFormatUtil {
	private AudioTimeFormatUtil() {
	}

	/**
	 * 格式化 hh:mm:ss
	 */
	public static String formatSecond(long second) {
		StringBuilder stringBuilder = new StringBuilder();
		long hour = second / 3600;
		// Values below 10 get a leading zero; hours are not capped, so 100 hours prints as "100".
		// Example: 3725 s gives 1 h, remainder 125, 2 min, 5 s, so "01:02:05".
		stringBuilder.append(hour > 9 ? hour + "" : ("0" + hour));
		stringBuilder.append(":");
		long tempSecond = second % 3600;
		long min = tempSecond / 60;
		stringBuilder.append(min > 9 ? min + "" : ("0" + min));
		stringBuilder.append(":");
		long sec = tempSecond % 60;
		stringBuilder.append(sec > 9 ? sec + "" : ("0" + sec));
		return stringBuilder.toString();
	}

	/**
	 * 格式化 hh:mm:ss
	 */
	public static String formatMillionSecond(long millis) {
		if (millis <= 0) {
			return "00:00:00";
		}
		// Float division then the cast truncates, so 1999 ms shows "00:00:01".
		return formatSecond((long) (millis / 1000f));
	}

	/**
	 * 格式化 hh:mm:ss 不足一秒按一秒计算
	 */
	public static String formatDurationMillionSecond(long millis) {
		if (millis <= 0) {
			return "00:00:00";
		}
		// A sub-second duration shows one second instead of zero; longer ones truncate, so 1500 ms
		// also gives "00:00:01".
		if (millis < 1000) {
			return "00:00:01";
		}
		return formatSecond(millis / 1000);
	}

	public static String formatCreateTime(long millis) {
		return TimeUtils.getDateToString(millis, "yyyy/MM/dd HH:mm");
	}

	public static String formatCreateTime2(long millis) {
		return TimeUtils.getDateToString(millis, "yyyy/MM/dd");
	}

	public static String formatCreateTime3(long millis) {
		return TimeUtils.getDateToString(millis, "MM/dd HH:mm");
	}

	public static String formatCreateTime4(long millis){
		return TimeUtils.getDateToString(millis, "MMddHHmmss");
	}

	public static String formatCreateFileName(long millis) {
		// "hh" is the 12-hour clock, so 13:05:09 becomes "010509".
		return TimeUtils.getDateToString(millis, "hhmmss");
	}

}
