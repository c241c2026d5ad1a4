/*
 * One browser entry, a folder or audio file, with tab id and icon.
 */
package com.sq.tool.record.ui.activity.importfile

data class FileItemKt(var id:Int,var name: String, var path: String, var isDirectory: Boolean, var image: Int)
