/*
 * Mutable file-list entry; as a data class it compares by value.
 */
package com.sq.tool.record.moudle.ui.activity.importfile

data class FileItemKt(
    var id: Int,
    var name: String,
    var path: String,
    var isDirectory: Boolean,
    var image: Int
)
