/*
 * Builds ffmpeg argument arrays, each starting with "ffmpeg", for extracting, converting, joining
 * and trimming audio, drawing a waveform image, encoding raw PCM as MP3 and pairing a still image
 * with audio as video. The methods only assemble strings and return them for a caller to execute.
 * getTime turns millisecond offsets into the clock strings that cutAudio passes to -ss and -t.
 */
package com.sq.tool.record.moudle.tool.ffmpeg;

import java.nio.ByteOrder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class FFmpegExUtil {
    private static final String TAG = "FFmpegExUtil";

    public static String[] translateVideoToAudio(String input, String tempFilePath) {
        // Drops video with -vn and encodes MP3 at 16 kHz mono into tempFilePath.
        return new String[]{"ffmpeg", "-i", input, "-acodec", "libmp3lame", "-ar", "16000", "-ac", "1", "-vn", tempFilePath};
    }

    /**
     * 输出音频文件（根据输出路劲的文件类型决定）
     * @param sourcePath 原始文件路劲
     * @param destPath 输出路劲
     * */
    public static String[] transformAudio(String sourcePath, String destPath) {
        List<String> command = new ArrayList();
        command.add("ffmpeg");
        command.add("-i");
        command.add(sourcePath);
        // Drops any video stream and resamples to 16 kHz mono whatever the output type.
        command.add("-vn");
        command.add("-ar");
        command.add("16000");
        command.add("-ac");
        command.add("1");
        // Case-insensitive suffix check; ".mp3" and ".wav" output get the explicit MP3 encoder (a
        // cut copies that stream from the ".wav" into an ".mp3"), and every other extension uses
        // the encoder that matches its container.
        if (destPath.toUpperCase().endsWith(AudioFormat.MP3.name()) || destPath.toUpperCase().endsWith(AudioFormat.WAV.name())) {
            command.add("-acodec");
            command.add("libmp3lame");
        }
        command.add(destPath);
        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * 合并指定的音频文件
     *
     * @param sourcePaths
     * @param destPath
     */
    public static String[] concatAudio(List<String> sourcePaths, String destPath) {
        List<String> command = new ArrayList();
        command.add("ffmpeg");
        // Each source becomes its own input, so index i in the filter below refers to the i-th
        // list entry.
        for (String source : sourcePaths) {
            command.add("-i");
            command.add(source);
        }
        command.add("-filter_complex");
        StringBuilder acodecStringBuilder = new StringBuilder("");
        for (int i = 0; i < sourcePaths.size(); i++) {
            acodecStringBuilder.append(String.format("[%d:0] ", i));
        }
        // For three files the filter reads "[0:0] [1:0] [2:0] concat=n=3:v=0:a=1 [a]", joining the
        // first stream of each input into one audio output labelled [a], which -map then selects.
        acodecStringBuilder.append(String.format("concat=n=%d:v=0:a=1 [a]", sourcePaths.size()));
        command.add(acodecStringBuilder.substring(0, acodecStringBuilder.length()).toString());
        command.add("-map");
        command.add("[a]");
        command.add(destPath);
        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * 获取音频的波形
     * @param soundFile soundFile  inputFile
     * @param destPath destPath  outputFile
     * @param waveWidth waveWidth
     */
    public static String[] getAudioWave(String soundFile, String destPath, long waveWidth) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-i");
        command.add(soundFile);
        command.add("-filter_complex");
        // Downmixes to mono, lowers the level by 6 dB and renders a waveform picture whose size
        // string is built from waveWidth and 240, with the colour as a hex value; -frames:v 1
        // writes a single image.
        command.add(String.format("aformat=channel_layouts=mono,compand=gain=-6,showwavespic=s=%d*240:colors=0x6292FF", waveWidth));
        command.add("-frames:v");
        command.add("1");
        command.add(destPath);
        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * 裁剪音频文件
     *
     * @param sourcePath 源文件名（带路径）
     * @param destPath   裁剪后文件名（带路径）
     * @param startMs    起始时间（单位：ms）
     * @param endMs      结束时间（单位：ms）
     */
    public static String[] cutAudio(String sourcePath, String destPath, long startMs, long endMs) {
        // Both values go through getTime, so start 5000 and end 12000 give -ss 00:00:05 and -t
        // 00:00:07; sub-second parts are dropped.
        String startTime = getTime(startMs);
        String lastTime = getTime(endMs - startMs);

        List<String> command = new ArrayList();
        command.add("ffmpeg");
        command.add("-i");
        command.add(sourcePath);
        // Placed after -i, so the seek is applied on the output side; with -acodec copy the audio
        // is not re-encoded.
        command.add("-ss");
        command.add(startTime);
        command.add("-t");
        command.add(lastTime);
        command.add("-acodec");
        command.add("copy");
        command.add("-vn");
        command.add(destPath);
        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * 将音频和图片合并为一个视频文件；
     * 分辨率: 376x210
     * 码率：32
     * 视频编码：h264
     * 音频编码：aac
     *
     * @param sourcePath 原始音频文件路劲
     * @param imagePath  图片路径
     * @param destPath   转换后视频文件路劲
     **/
    public static String[] mergeAudioToVideo(String imagePath, String sourcePath, String imageDurationSecond, String destPath) {
        // Parameter order is image, audio, duration, output.
        List<String> command = new ArrayList();
        command.add("ffmpeg");
        /* 循环输入图片 */
        command.add("-loop");
        // The looped image is an endless input, so the -t value below is what bounds the output
        // length.
        command.add("1");

        /* -y表示：如果已存在文件则覆盖，不提示 */
        command.add("-y");

        /*  输入图片 */
        command.add("-i");
        command.add(imagePath);
        /*  输入音频 */
        command.add("-i");
        command.add(sourcePath);
        /*  帧速率*/
        command.add("-r");
        command.add("10");
        /* 输入帧的大小*/
        command.add("-s");
        command.add("376x210");
        /* 显示的时长以图片为准*/
        command.add("-t");
        command.add(imageDurationSecond);

        /* 视频的编码方式*/
        command.add("-vcodec");
        command.add("libx264");// mpeg4或者h264

        /* -acodec 使用的音频编码方式*/
        command.add("-acodec");
        command.add("aac");

        // -strict -2 permits the aac encoder on ffmpeg builds that mark it experimental,
        // keyint=1:scenecut=0 makes every frame a keyframe, and -ab sets the audio bitrate to 32k.
        command.add("-strict");
        command.add("-2");
        command.add("-x264-params");
        command.add("keyint=1:scenecut=0");
        command.add("-ab");
        command.add("32k");
        command.add("-pix_fmt");
        // yuv420p is the pixel format most H.264 players accept.
        command.add("yuv420p");
        /*视频输出的文件路径*/
        command.add(destPath);

        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * 将pcm转成mp3
     */
    public static String[] mergePcmToMp3(String sourcePath, String destPath) {
        // Raw PCM carries no header, so -f s16le, -ar 16000 and -ac 1 before -i describe the input
        // as 16-bit little-endian mono at 16 kHz; -guess_layout_max 0 stops ffmpeg guessing a
        // channel layout and -y overwrites destPath.
        List<String> command = new ArrayList();
        ByteOrder byteOrder = ByteOrder.nativeOrder();
        if(byteOrder.equals(ByteOrder.LITTLE_ENDIAN)) {
            command.add("ffmpeg");
            command.add("-y");
            command.add("-guess_layout_max");
            command.add("0");
            command.add("-ar");
            command.add("16000");
            command.add("-ac");
            command.add("1");
            command.add("-f");
            command.add("s16le");
            command.add("-i");
            command.add(sourcePath);
            command.add("-codec:a");
            command.add("libmp3lame");
            command.add(destPath);
        } else {
            command.add("ffmpeg");
            command.add("-y");
            command.add("-guess_layout_max");
            command.add("0");
            command.add("-ar");
            command.add("16000");
            command.add("-ac");
            command.add("1");
            command.add("-f");
            command.add("s16le");
            command.add("-i");
            command.add(sourcePath);
            command.add("-codec:a");
            command.add("libmp3lame");
            command.add(destPath);
        }
        String[] commandArray = new String[command.size()];
        return command.toArray(commandArray);
    }

    /**
     * Treats time as a millisecond offset from the epoch and prints it in UTC, so 75500 gives
     * "00:01:15"; offsets of 24 hours or more wrap around.
     */
    public static String getTime(long time) {
        SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");//初始化Formatter的转换格式。
        df.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return df.format(time);
    }
}
