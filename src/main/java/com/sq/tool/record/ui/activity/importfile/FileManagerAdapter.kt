/*
 * Binds each FileItemKt to a row of layoutId, showing its name and icon, and reuses recycled rows
 * through a ViewHolder kept in the view's tag.
 */
package com.sq.tool.record.ui.activity.importfile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.sq.tool.record.R

class FileManagerAdapter(
    context: Context,
    private val layoutId: Int,
    stringList: List<FileItemKt>
) :
    ArrayAdapter<FileItemKt>(
        context, layoutId, stringList
    ) {
    inner class ViewHolder {
        var imageView: ImageView? = null
        var textView: TextView? = null
    }

    /**
     * A fresh row is inflated and its two views looked up once; a recycled row gets its holder
     * back from tag, so every row this adapter hands out must carry one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val fileItem = getItem(position)
        val viewHolder: ViewHolder
        var view: View
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(layoutId, parent, false)
            viewHolder = ViewHolder()
            viewHolder.imageView = view.findViewById<View>(R.id.item_image) as ImageView
            viewHolder.textView = view.findViewById<View>(R.id.item_text) as TextView
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        viewHolder.textView!!.text = fileItem!!.name
        viewHolder.imageView!!.setImageResource(fileItem.image)
        return view
    }
}
