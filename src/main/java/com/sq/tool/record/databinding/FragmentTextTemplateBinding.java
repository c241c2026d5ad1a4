/*
 * Typed view holder for fragment_text_template, with a single RecyclerView field that the subclass
 * fills from the mapped views. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and casts the result.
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

/**
 * Binding for fragment_text_template, which exposes only the RecyclerView.
 */
public abstract class FragmentTextTemplateBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor.
   */
  @NonNull
  public final RecyclerView list;

  protected FragmentTextTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component from DataBindingUtil so that callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToRoot false, so the root's layout_ attributes are
    // not applied until it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextTemplateBinding>inflateInternal(inflater, R.layout.fragment_text_template, null, false, component);
  }

  public static FragmentTextTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated instead of inflating a new one; the layout id tells
    // the mapper which binding type to build.
    return (FragmentTextTemplateBinding)bind(component, view, R.layout.fragment_text_template);
  }
}
