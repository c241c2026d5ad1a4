/*
 * String constants naming audio sources and scanner kinds. As an annotation kept only in source,
 * it marks String parameters meant to hold one of these values, with no runtime check.
 */
package com.sq.tool.record.moudle.tool.scan.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EnScanType {
    String WE_CHAT = "WE_CHAT";
    String QQ = "QQ";
    String RECORD = "RECORD";
    String OTHER = "OTHER";
    String FULL_SCAN = "FULL_SCAN";
    String DB_SCAN = "DB_SCAN";
}
