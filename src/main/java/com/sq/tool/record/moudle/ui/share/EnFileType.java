package com.sq.tool.record.moudle.ui.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/********************************************************************
 * <p><b>描述</b> :
 *    文件类型常量
 *******************************************************************/
@Retention(RetentionPolicy.SOURCE)
public @interface EnFileType {
    /** 录音 */
    String RECORDER = "RECORDER";
    /** 文件夹 */
    String FOLDER = "FOLDER";
    /** 格式转换 */
    String AUDIO_CONVERSION = "AUDIO_CONVERSION";
    /** 音频剪辑 */
    String AUDIO_CUT = "AUDIO_CUT";
    /** 文字转语音 */
    String TEXT_TO_VOICE = "TEXT_TO_VOICE";
    /** 视频转音频 */
    String VIDEO_TO_AUDIO = "VIDEO_TO_AUDIO";
    /** 添加音频 */
    String ADD_FILE = "ADD_FILE";
    /** 视频转文字 */
    String VIDEO_TO_TEXT = "VIDEO_TO_TEXT";
    /** 语音译文 */
    String VOICE_TRANSLATE = "VOICE_TRANSLATE";
    /** 录音同传 */
    String RECORD_AND_TRANSLATING = "RECORD_AND_TRANSLATING";
    /** 音频解析 */
    String AUDIO_SPLIT = "AUDIO_SPLIT";
    /** 音频拼接 */
    String AUDIO_MERGE = "AUDIO_MERGE";
}
