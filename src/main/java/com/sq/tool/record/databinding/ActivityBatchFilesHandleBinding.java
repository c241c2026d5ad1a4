/*
 * Holds typed references to the views of the activity_batch_files_handle layout and one bindable
 * BatchFilesModel. The static inflate and bind overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent() to overloads that call ViewDataBinding.inflateInternal or
 * bind with this layout's id. The views are fixed at construction. The model changes only through
 * the abstract setModel, which a subclass implements to store it and request a rebind.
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

import com.sq.tool.record.ui.activity.file.BatchFilesModel;

public abstract class ActivityBatchFilesHandleBinding extends ViewDataBinding {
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

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View unenable;

  /**
   * Written only through a subclass's setModel; getModel returns it, and it is null until a model
   * is set.
   */
  @Bindable
  protected BatchFilesModel mModel;

  /**
   * The eleven views are stored exactly as passed, with no null check, so they must belong to this
   * layout; _localFieldCount goes to the parent unchanged.
   */
  protected ActivityBatchFilesHandleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnTitleBarCancel, TextView emptyView, ImageView imgNoFile,
      RelativeLayout layoutBottomView, RecyclerView list, LinearLayout recyclerViewEmpty,
      ImageView selectAll, TextView selectAllTxt, TextView title, RelativeLayout titleBar,
      View unenable) {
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
   * Implementations must assign mModel and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable BatchFilesModel model);

  @Nullable
  public BatchFilesModel getModel() {
    // Returns the most recent model given to setModel, or null.
    return mModel;
  }

  @NonNull
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the returned root detached.
    return ViewDataBinding.<ActivityBatchFilesHandleBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_batch_files_handle, null, false, component);
  }

  @NonNull
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchFilesHandleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the inflated tree to root when attachToRoot is true.
    return ViewDataBinding.<ActivityBatchFilesHandleBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_batch_files_handle, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBatchFilesHandleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBatchFilesHandleBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view tree inflated from activity_batch_files_handle, because
    // the base bind returns ViewDataBinding.
    return (ActivityBatchFilesHandleBinding)bind(component, view, com.sq.tool.record.R.layout.activity_batch_files_handle);
  }
}
