/*
 * Abstract binding for the sq_file_share_item layout, holding four of its views as final fields:
 * two image views, a text view and a RelativeLayout. The static inflate and bind overloads all end
 * in ViewDataBinding.inflateInternal or the base bind with R.layout.sq_file_share_item. Those
 * without a component pass DataBindingUtil's default. A generated implementation locates the views
 * and calls the protected constructor.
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

public abstract class SqFileShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivBtnToTextLabel;

  @NonNull
  public final RelativeLayout operation1;

  @NonNull
  public final TextView text;

  /**
   * Parameters arrive in field-name order; a subclass must pass a view of the declared type at
   * each position, and each final field is set once here.
   */
  protected SqFileShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView ivBtnToTextLabel, RelativeLayout operation1, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.ivBtnToTextLabel = ivBtnToTextLabel;
    this.operation1 = operation1;
    this.text = text;
  }

  /**
   * Inflates a new tree; root supplies layout parameters and becomes the parent only when
   * attachToRoot is true.
   */
  @NonNull
  public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_share_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqFileShareItemBinding>inflateInternal(inflater, R.layout.sq_file_share_item, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_share_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SqFileShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqFileShareItemBinding>inflateInternal(inflater, R.layout.sq_file_share_item, null, false, component);
  }

  /**
   * Wraps a view that is already inflated rather than creating one.
   */
  public static SqFileShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SqFileShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind choose the implementation for this layout.
    return (SqFileShareItemBinding)bind(component, view, R.layout.sq_file_share_item);
  }
}
