/*
 * Holds typed references to the list and empty view of fragment_import_file_list and offers static
 * inflate and bind entry points for R.layout.fragment_import_file_list. There is no model
 * variable, so the subclass only stores the views it finds. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the deprecated one that takes the component as
 * Object, which calls the library's inflateInternal or bind.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;

/**
 * Binding for fragment_import_file_list: the list and its empty view.
 */
public abstract class FragmentImportFileListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final RecyclerView list;

  protected FragmentImportFileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyView, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.list = list;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root gets no container layout parameters until it is added.
   */
  @NonNull
  public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImportFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImportFileListBinding>inflateInternal(inflater, R.layout.fragment_import_file_list, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_import_file_list, the layout id passed to the library;
   * the result is cast to this type.
   */
  public static FragmentImportFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImportFileListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImportFileListBinding)bind(component, view, R.layout.fragment_import_file_list);
  }
}
