/*
 * Int codes that name a dialog's source; SOURCE retention keeps the annotation out of class files,
 * leaving plain int constants.
 */
package com.sq.tool.record.data.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 弹窗来源
 * */
@Retention(RetentionPolicy.SOURCE)
public @interface EnDefaultTipDialog {
    public static final int DIALOG_NULL = 0;

    public static final int DIALOG_TIPS = DIALOG_NULL + 1;  //细节提醒

    public static final int DIALOG_TIP_RECOGNIZE_FAIL = 100; //识别失败
}
