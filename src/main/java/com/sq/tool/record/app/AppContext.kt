/*
 * Holds one application-wide Context, set through init and readable anywhere but writable only
 * here.
 */
package com.sq.tool.record.app

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("StaticFieldLeak")
object AppContext {


    // 全局context的初始化

    var context: Context? = null
        private set

    fun init(context: Context) {
        this.context = context
    }


}
