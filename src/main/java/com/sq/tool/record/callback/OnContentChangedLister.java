/*
 * Callback interface with one no-argument method, called when content changes.
 */
package com.sq.tool.record.callback;

public interface OnContentChangedLister {
    /**
     * 内容变化回调
     */
    void onContentChanged();
}
