package com.sq.tool.record.moudle.tool;

import android.content.Context;

import com.sq.tool.record.moudle.ui.util.DensityUtil;

public class ScreenMgr {

    private ScreenMgr() {
    }

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
