/*
 * Static checks that a local media file's duration and size fit a limit before upload, import or
 * video conversion. Each check reads the duration in milliseconds through MediaPlayerFileUtils,
 * turns it into whole seconds, and passes only if the duration is at most two hours and the file
 * is within its size cap.
 */
package com.sq.tool.record.moudle.ui.util;

import com.sq.tool.record.moudle.tool.scan.util.MediaPlayerFileUtils;

import java.io.File;

public class UploadLimitConfig {

	private UploadLimitConfig(){
	}

	/**
	 * 用户上传检查文件状态，200M 和 2H以内
	 */
	public static boolean isUploadLimitCheckPass(String filePath) {
		final long sizeG200 = 200 * ByteConst.MB;
		// Two hours in seconds: 2 * 60 * 60 = 7200.
		final long sizeH2 = 2 * 60 * 60;
		File file = new File(filePath);
		// Integer division truncates, so 7,200,900 ms counts as 7200 s and still passes.
		long timeSec = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath()) / 1000;
		// File.length() is 0 for a missing path, so the size test alone does not reject it.
		long fileSize = file.length();

		if ((timeSec <= sizeH2) && (fileSize <= sizeG200)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 用户上传和导入文件状态检查，512M 和 2H以内
	 */
	public static boolean isImportLimitCheckPass(String filePath) {
		final long sizeG512 = 512 * ByteConst.MB;
		final long sizeH2 = 2 * 60 * 60;
		File file = new File(filePath);
		long timeSec = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath()) / 1000;
		long fileSize = file.length();

		if ((timeSec <= sizeH2) && (fileSize <= sizeG512)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 用户上传视频转换文件状态检查，1G 和 2H以内
	 */
	public static boolean isVideoLimitCheckPass(String filePath) {
		final long sizeG1 = ByteConst.GB;
		final long sizeH2 = 2 * 60 * 60;
		File file = new File(filePath);
		long timeSec = MediaPlayerFileUtils.getAudioDuration(file.getAbsolutePath()) / 1000;
		long fileSize = file.length();

		if ((timeSec <= sizeH2) && (fileSize <= sizeG1)) {
			return true;
		} else {
			return false;
		}
	}
}
