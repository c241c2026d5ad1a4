/*
 * Exposes the four views of the user-center row as final fields and creates instances either by
 * inflating R.layout.item_usercenter or by binding a view that is already inflated. The overloads
 * without a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads that take one. Those pass the layout id to ViewDataBinding, which builds the concrete
 * binding for it. The four views are fixed at construction and never change.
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

/**
 * Binding for item_usercenter, one row of the mine menu.
 */
public abstract class ItemUsercenterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView subTextTv;

  @NonNull
  public final TextView textTv;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive
   * already looked up from the inflated tree.
   */
  protected ItemUsercenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowIv, ImageView iconIv, TextView subTextTv, TextView textTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.iconIv = iconIv;
    this.subTextTv = subTextTv;
    this.textTv = textTv;
  }

  @NonNull
  public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemUsercenterBinding>inflateInternal(inflater, R.layout.item_usercenter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemUsercenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the root's layout parameters are not resolved
    // against any container.
    return ViewDataBinding.<ItemUsercenterBinding>inflateInternal(inflater, R.layout.item_usercenter, null, false, component);
  }

  public static ItemUsercenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUsercenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemUsercenterBinding)bind(component, view, R.layout.item_usercenter);
  }
}
