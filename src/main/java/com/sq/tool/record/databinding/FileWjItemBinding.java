/*
 * Gives typed access to the file_wj_item views: the file name, creation time, title, operation
 * icon and a bottom divider. The inflate and bind overloads without a component fetch
 * DataBindingUtil's default component and forwards to a twin. For inflate, that twin calls
 * ViewDataBinding.inflateInternal with R.layout.file_wj_item. The subclass finds the views and
 * passes them to the protected constructor.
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
 * Callers hold this abstract type, while FileWjItemBindingImpl does the view lookup and rebinding.
 */
public abstract class FileWjItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on the divider.
   */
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
   * The views arrive already found and cast in parameter order, and _localFieldCount sizes the
   * observed-field table (0 from the subclass).
   */
  protected FileWjItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView createTime, TextView fileName, TextView itemTitle,
      ImageView operationIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.createTime = createTime;
    this.fileName = fileName;
    this.itemTitle = itemTitle;
    this.operationIcon = operationIcon;
  }

  @NonNull
  public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.file_wj_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which also supplies layout
    // params when not null.
    return ViewDataBinding.<FileWjItemBinding>inflateInternal(inflater, R.layout.file_wj_item, root, attachToRoot, component);
  }

  @NonNull
  public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.file_wj_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FileWjItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is neither attached nor given container layout params.
    return ViewDataBinding.<FileWjItemBinding>inflateInternal(inflater, R.layout.file_wj_item, null, false, component);
  }

  public static FileWjItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FileWjItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from file_wj_item.
    return (FileWjItemBinding)bind(component, view, R.layout.file_wj_item);
  }
}
