/*
 * Draws each FileItemKt as a list row showing its icon resource and name. New rows are inflated
 * from layoutId, with their image and text views looked up once and kept in a ViewHolder stored in
 * the row's tag. Recycled rows reuse that holder, and every call rebinds both fields. The adapter
 * is built over the caller's list, so changes to that list appear after notifyDataSetChanged.
 */
package com.sq.tool.record.moudle.ui.activity.importfile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.sq.tool.record.R

class FileManagerAdapter(context: Context, private val layoutId: Int, items: List<FileItemKt>) :
    ArrayAdapter<FileItemKt>(context, layoutId, items) {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)
        val view: View
        val viewHolder: ViewHolder
        if (convertView == null) {
            // Inflating with attachToRoot false applies the parent's layout params while leaving
            // it to the list to add the row.
            view = LayoutInflater.from(context)
                .inflate(layoutId, parent, false)
            viewHolder = ViewHolder()
            viewHolder.imageView = view.findViewById(R.id.item_image)
            viewHolder.textView = view.findViewById(R.id.item_text)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = view.tag as ViewHolder
        }
        // Both fields are set on every call so a recycled row does not keep the previous item's
        // name or icon.
        viewHolder.textView!!.text = item!!.name
        viewHolder.imageView!!.setImageResource(item.image)
        return view
    }

    inner class ViewHolder {
        var imageView: ImageView? = null
        var textView: TextView? = null
    }
}
