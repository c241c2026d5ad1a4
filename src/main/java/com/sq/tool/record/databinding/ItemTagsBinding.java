/*
 * Typed holder for the three views of item_tags. Its static factories either inflate the layout or
 * bind an existing view, and they cast the result to this type. The subclass constructor fills the
 * fields once from the views it maps by id.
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
 * Binding for item_tags, one row of the tag list: time, name and delete button.
 */
public abstract class ItemTagsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeItem;

  @NonNull
  public final TextView tagTime;

  @NonNull
  public final TextView title;

  /**
   * tagTime and title are both TextViews, so swapping them in the subclass call would still
   * compile but would bind the wrong views.
   */
  protected ItemTagsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeItem, TextView tagTime, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeItem = closeItem;
    this.tagTime = tagTime;
    this.title = title;
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take the component as a plain Object and go straight to
    // inflateInternal with the item_tags layout id.
    return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row is returned unattached, and its layout_ attributes take effect only
    // once it is added to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTagsBinding>inflateInternal(inflater, R.layout.item_tags, null, false, component);
  }

  public static ItemTagsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTagsBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that is already inflated; the layout id tells the mapper which binding type to
    // build.
    return (ItemTagsBinding)bind(component, view, R.layout.item_tags);
  }
}
