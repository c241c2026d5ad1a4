/*
 * Typed holder for the five views of item_text_template, each a final field set once by the
 * subclass constructor. The inflate overloads go through ViewDataBinding.inflateInternal with this
 * layout id, and the bind overloads wrap a view that is already inflated. Every path casts the
 * result to this type.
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
 * Binding for item_text_template, one row of the text template list.
 */
public abstract class ItemTextTemplateBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnExpand;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView contentSimple;

  @NonNull
  public final TextView select;

  @NonNull
  public final TextView title;

  /**
   * Four of the five views are TextViews, so the compiler cannot catch content, contentSimple,
   * select and title being passed in the wrong order.
   */
  protected ItemTextTemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnExpand, TextView content, TextView contentSimple, TextView select, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExpand = btnExpand;
    this.content = content;
    this.contentSimple = contentSimple;
    this.select = select;
    this.title = title;
  }

  @NonNull
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight to the inflater; with attachToRoot true, the row is
    // added to root.
    return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the inflated row stands alone and its
    // layout_ attributes are not yet applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextTemplateBinding>inflateInternal(inflater, R.layout.item_text_template, null, false, component);
  }

  public static ItemTextTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextTemplateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding an existing view uses the same layout id, so the mapper builds this binding type.
    return (ItemTextTemplateBinding)bind(component, view, R.layout.item_text_template);
  }
}
