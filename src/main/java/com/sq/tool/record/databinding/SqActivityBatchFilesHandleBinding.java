/*
 * Declares the view fields and the model slot for the sq_activity_batch_files_handle layout, plus
 * the static factories that build an instance from it. Each inflate and bind overload without a
 * component argument fetches DataBindingUtil's default component. It then forwards to the overload
 * that takes one, which calls ViewDataBinding.inflateInternal or bind with the layout id. The
 * concrete subclass supplies the views through the constructor and implements setModel, which
 * stores the model that getModel reads back.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.file.BatchFilesModel;

public abstract class SqActivityBatchFilesHandleBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnTitleBarCancel;
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ImageView imgNoFile;
    @NonNull
    public final RelativeLayout layoutBottomView;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final LinearLayout recyclerViewEmpty;
    @NonNull
    public final ImageView selectAll;
    @NonNull
    public final TextView selectAllTxt;
    @NonNull
    public final TextView title;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final View unenable;
    /**
     * Holds the last model given to setModel and stays null until one is set. The subclass writes
     * it and notifies property id 1 when it changes.
     */
    @Bindable
    protected BatchFilesModel mModel;

    protected SqActivityBatchFilesHandleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnTitleBarCancel
        , TextView emptyView
        , ImageView imgNoFile
        , RelativeLayout layoutBottomView
        , RecyclerView list
        , LinearLayout recyclerViewEmpty
        , ImageView selectAll
        , TextView selectAllTxt
        , TextView title
        , RelativeLayout titleBar
        , View unenable
    ) {
        // _localFieldCount is the number of observable fields the base class tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTitleBarCancel = btnTitleBarCancel;
        this.emptyView = emptyView;
        this.imgNoFile = imgNoFile;
        this.layoutBottomView = layoutBottomView;
        this.list = list;
        this.recyclerViewEmpty = recyclerViewEmpty;
        this.selectAll = selectAll;
        this.selectAllTxt = selectAllTxt;
        this.title = title;
        this.titleBar = titleBar;
        this.unenable = unenable;
    }
    /**
     * Implemented by the subclass, which stores the model, marks it dirty and schedules a rebind
     * that rewires the click commands.
     */
    public abstract void setModel(@Nullable BatchFilesModel model);
    @Nullable
    public BatchFilesModel getModel() {
        return mModel;
    }
    @NonNull
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates the layout into the given parent. With attachToRoot false, the parent only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.sq_activity_batch_files_handle, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere and the caller must
        // add it to a view tree.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SqActivityBatchFilesHandleBinding>inflateInternal(inflater, R.layout.sq_activity_batch_files_handle, null, false, component);
    }

    @NonNull
    public static SqActivityBatchFilesHandleBinding bind(@NonNull View view) {
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityBatchFilesHandleBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call is keyed by this layout id, and its result is cast to this class.
        return (SqActivityBatchFilesHandleBinding) bind(component, view, R.layout.sq_activity_batch_files_handle);
    }
}
