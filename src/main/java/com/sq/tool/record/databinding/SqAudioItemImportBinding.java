/*
 * Abstract binding for the sq_audio_item_import layout, exposing five of its views as final fields
 * so callers reach them without lookups. Every static factory ends in either
 * ViewDataBinding.inflateInternal or the base bind with R.layout.sq_audio_item_import. The short
 * forms fill in DataBindingUtil's default component, and the generated implementation does the
 * view lookup.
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

public abstract class SqAudioItemImportBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Subclasses pass views already located in the inflated tree; each field is set once here and,
   * per the annotations, none may be null.
   */
  protected SqAudioItemImportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, TextView duration, ImageView icon, TextView name, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.duration = duration;
    this.icon = icon;
    this.name = name;
    this.time = time;
  }

  /**
   * Inflates a fresh view tree; root supplies layout parameters and, when attachToRoot is true,
   * also becomes the parent the new tree is added to.
   */
  @NonNull
  public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_audio_item_import, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqAudioItemImportBinding>inflateInternal(inflater, R.layout.sq_audio_item_import, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the new root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_audio_item_import, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SqAudioItemImportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqAudioItemImportBinding>inflateInternal(inflater, R.layout.sq_audio_item_import, null, false, component);
  }

  /**
   * Wraps a view tree that is already inflated instead of creating one.
   */
  public static SqAudioItemImportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SqAudioItemImportBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base bind which generated implementation to build for the view.
    return (SqAudioItemImportBinding)bind(component, view, R.layout.sq_audio_item_import);
  }
}
