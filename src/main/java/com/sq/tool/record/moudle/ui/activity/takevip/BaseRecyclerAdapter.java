/*
 * Base adapter over a list kept by reference. Subclasses create the holders and bind each item
 * through the three-argument method.
 */
package com.sq.tool.record.moudle.ui.activity.takevip;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A RecyclerView adapter over a list: binding hands each holder its position's item.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerViewHolder, T> extends RecyclerView.Adapter<VH> {

    /**
     * Held as passed, not copied; after changing it, call a notify method on the adapter.
     */
    private final List<T> dataList;

    public BaseRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
    }

    public List<T> getDataList() {
        return dataList;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Looks up the item at position and passes it to the three-argument form.
        onBindViewHolder(holder, position, getDataList().get(position));
    }

    public abstract void onBindViewHolder(VH holder, int position, T item);

    @Override
    public int getItemCount() {
        return dataList.size();
    }
}
