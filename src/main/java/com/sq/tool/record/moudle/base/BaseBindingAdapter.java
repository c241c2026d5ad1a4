/*
 * Creates each row by inflating getLayoutId through DataBindingUtil and wraps it in a
 * BindingHolder. On bind it looks up the item, attaches a click listener to the row root and calls
 * the subclass's bind. All rows read one internal list. getData returns that live list, so changes
 * made through it show only after a notify call.
 */
package com.sq.tool.record.moudle.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter whose rows are the binding of getLayoutId; bind fills one row. addAll puts a copy of
 * the given list in place of the rows shown.
 */
public abstract class BaseBindingAdapter<T, B extends ViewDataBinding>
        extends RecyclerView.Adapter<BaseBindingAdapter.BindingHolder<B>> {

    private final List<T> data = new ArrayList<>();
    private OnItemClickListener<T> onItemClickListener;

    public abstract int getLayoutId();

    public abstract void bind(B binding, T item, int position);

    @NonNull
    @Override
    public BindingHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent only supplies
        // the layout parameters.
        B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), getLayoutId(), parent, false);
        return new BindingHolder<>(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingHolder<B> holder, int position) {
        final T item = data.get(position);
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item.
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // getAdapterPosition gives the row's position at click time, which may differ
                    // from the bind-time position if items moved. item is the one that was bound.
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item, v);
                }
            }
        });
        bind(holder.binding, item, position);
        // Applies the values bind just set right away, so the row is drawn with them rather than a
        // frame later.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void addAll(List<T> items) {
        data.clear();
        data.addAll(items);
        // Redraws every row, with no per-item animations.
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View v);
    }

    public static class BindingHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        final B binding;

        BindingHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
