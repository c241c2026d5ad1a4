/*
 * Callback interface handing implementers a View so they can set up their own layout.
 */
package com.sq.tool.record.ui.wheelview.listener;

import android.view.View;

/**
 * 自定义布局监听器
 */
public interface CustomListener {
    void customLayout(View v);
}
