/*
 * Gives typed access to the four views of the file_share_item layout and the static ways to get a
 * binding for it. Each inflate or bind overload without a component fetches DataBindingUtil's
 * default component and forwards to its twin. For inflate, that twin calls
 * ViewDataBinding.inflateInternal with R.layout.file_share_item. A concrete subclass finds the
 * views and hands them over through the protected constructor.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

/**
 * Callers hold this abstract type, while FileShareItemBindingImpl finds the views and handles
 * rebinding.
 */
public abstract class FileShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBtnToTextLabel;

  @NonNull
  public final RelativeLayout operation1;

  @NonNull
  public final TextView text;

  /**
   * The views arrive already found and cast by the subclass, and _localFieldCount sizes the table
   * of observed fields (the subclass passes 0).
   */
  protected FileShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView ivBtnToTextLabel, RelativeLayout operation1, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivBtnToTextLabel = ivBtnToTextLabel;
    this.operation1 = operation1;
    this.text = text;
  }

  @NonNull
  public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil, and null is accepted by
    // the twin below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.file_share_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, and root also supplies layout
    // params when it is not null.
    return ViewDataBinding.<FileShareItemBinding>inflateInternal(inflater, R.layout.file_share_item, root, attachToRoot, component);
  }

  @NonNull
  public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.file_share_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return ViewDataBinding.<FileShareItemBinding>inflateInternal(inflater, R.layout.file_share_item, null, false, component);
  }

  public static FileShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FileShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from file_share_item.
    return (FileShareItemBinding)bind(component, view, R.layout.file_share_item);
  }
}
