/*
 * Holds only the context given at construction and declares no methods for pages to call.
 */
package com.sq.tool.record.moudle.ui.web.js;

import android.content.Context;

/**
 * The object the web pages reach as "android". No page calls a method on it.
 */
public class JavaScriptInterface {

    private final Context context;

    public JavaScriptInterface(Context context) {
        this.context = context;
    }
}
