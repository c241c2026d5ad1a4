/*
 * Callback that receives a view so the caller can customize its layout.
 */
package com.sq.tool.record.moudle.ui.wheelview.listener;

import android.view.View;

public interface CustomListener {
    public void customLayout(View v);
}
