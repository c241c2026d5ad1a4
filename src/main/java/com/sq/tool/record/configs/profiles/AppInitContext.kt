/*
 * Holds one application-wide Context, set by init and null until then.
 */
package com.sq.tool.record.configs.profiles

import android.content.Context

object AppInitContext {

    private var context: Context? = null
    fun init(context: Context) {
        this.context = context
    }


    fun getContext(): Context? {
        return context
    }
}
