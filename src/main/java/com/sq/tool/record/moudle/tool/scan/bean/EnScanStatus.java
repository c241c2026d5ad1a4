/*
 * Scan lifecycle states: not yet scanned, scan in progress, and scan finished.
 */
package com.sq.tool.record.moudle.tool.scan.bean;

public enum EnScanStatus {
    NEED_INIT,
    SCANNING,
    SCANNED;
}
