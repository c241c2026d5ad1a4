/*
 * String constants naming file function kinds, each holding its own name as its value; for
 * example, AUDIO_CUT equals "AUDIO_CUT". There are nine, and they are compared with equals.
 */
package com.sq.tool.record.data.bean;

/**
 * @Description: 文件功能类型
 */

public class FileType {
    public static String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";
    public static String AUDIO_IMPORT = "AUDIO_IMPORT";
    public static String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";
    public static String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";
    public static String TEXT_TO_VOICE = "TEXT_TO_VOICE";
    public static String AUDIO_CUT = "AUDIO_CUT";
    public static String AUDIO_MERGE = "AUDIO_MERGE";
    public static String AUDIO_SPLIT = "AUDIO_SPLIT";
    public static String AUDIO_CONVERSION = "AUDIO_CONVERSION";
}
