/*
 * Gives typed access to the five views of the sq_file_wj_item layout, with static factories that
 * either inflate that layout or wrap a view already inflated from it. Overloads without a
 * component argument forward DataBindingUtil's default component. Every path ends in
 * inflateInternal or bind with the same layout resource, which returns the binding subclass for
 * that layout.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public abstract class SqFileWjItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final ImageView operationIcon;

  /**
   * Takes views already found in the inflated tree. _localFieldCount is the number of observable
   * fields a subclass watches.
   */
  protected SqFileWjItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView createTime, TextView fileName, TextView itemTitle,
      ImageView operationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.createTime = createTime;
    this.fileName = fileName;
    this.itemTitle = itemTitle;
    this.operationIcon = operationIcon;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the returned root view has
   * no parent.
   */
  @NonNull
  public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqFileWjItemBinding>inflateInternal(inflater, R.layout.sq_file_wj_item, root, attachToRoot, component);
  }

  @NonNull
  public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqFileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqFileWjItemBinding>inflateInternal(inflater, R.layout.sq_file_wj_item, null, false, component);
  }

  public static SqFileWjItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqFileWjItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the layout resource decides which binding class is returned.
    return (SqFileWjItemBinding)bind(component, view, R.layout.sq_file_wj_item);
  }
}
