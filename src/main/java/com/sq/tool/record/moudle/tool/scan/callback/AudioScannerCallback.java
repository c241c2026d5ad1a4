/*
 * Callback through which the audio scanners report status changes, failed queries and query
 * results. scannerType carries an EnScanType constant, and results come as four lists grouped by
 * source.
 */
package com.sq.tool.record.moudle.tool.scan.callback;

import com.sq.tool.record.moudle.tool.scan.bean.EnScanStatus;
import com.sq.tool.record.moudle.tool.scan.bean.EnScanType;
import com.sq.tool.record.moudle.tool.scan.bean.ScanFile;

import java.util.List;

/**
 * 扫描结果回调
 */
public interface AudioScannerCallback {
    void onAudioScannerStatusChange(@EnScanType String scannerType, EnScanStatus status);

    void onAudioScannerQueryFail(@EnScanType String scannerType,String keyWord, String errorMsg);

    void onAudioScannerQueryAllResult(@EnScanType String scannerType,String keyWord, List<ScanFile> wechatList, List<ScanFile> qqList, List<ScanFile> recorderList, List<ScanFile> otherList);
}
