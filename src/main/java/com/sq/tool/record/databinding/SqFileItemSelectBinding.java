/*
 * Abstract binding for the sq_file_item_select layout, holding six of its views as final fields: a
 * divider, three text views and two image views. Every static factory resolves to
 * ViewDataBinding.inflateInternal or the base bind with R.layout.sq_file_item_select. The
 * overloads without a component fill in DataBindingUtil's default component.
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

public abstract class SqFileItemSelectBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivSelect;

  /**
   * The implementation supplies these views after locating them, in this parameter order; each
   * final field is set exactly once here.
   */
  protected SqFileItemSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView createTime, TextView duration, TextView fileName, ImageView icon,
      ImageView ivSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.createTime = createTime;
    this.duration = duration;
    this.fileName = fileName;
    this.icon = icon;
    this.ivSelect = ivSelect;
  }

  /**
   * Inflates a new tree; root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_item_select, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqFileItemSelectBinding>inflateInternal(inflater, R.layout.sq_file_item_select, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_item_select, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SqFileItemSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqFileItemSelectBinding>inflateInternal(inflater, R.layout.sq_file_item_select, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout rather than inflating a new one.
   */
  public static SqFileItemSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SqFileItemSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which generated implementation to create.
    return (SqFileItemSelectBinding)bind(component, view, R.layout.sq_file_item_select);
  }
}
