/*
 * Holds the RecyclerView of the sq_activity_tq_list layout and offers static factories that
 * inflate the layout or attach to an already inflated view. No variables are declared, so callers
 * set up list directly.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;

public abstract class SqActivityTqListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView list;

  /**
   * list is the only view kept; _localFieldCount is the number of observable fields tracked, which
   * the subclass passes as 0.
   */
  protected SqActivityTqListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  /**
   * Inflates under root with the default binding component; with attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityTqListBinding>inflateInternal(inflater, R.layout.sq_activity_tq_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityTqListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityTqListBinding>inflateInternal(inflater, R.layout.sq_activity_tq_list, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated from sq_activity_tq_list.
   */
  public static SqActivityTqListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityTqListBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivityTqListBinding)bind(component, view, R.layout.sq_activity_tq_list);
  }
}
