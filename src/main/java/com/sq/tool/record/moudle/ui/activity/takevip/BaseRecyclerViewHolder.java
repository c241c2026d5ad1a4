/*
 * A ViewHolder that adds nothing to RecyclerView's own and serves as the base for
 * BaseRecyclerAdapter's holders.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
    }
}
