/*
 * Typed holder for the four views of item_text_speaker, each a final field set once by the
 * subclass constructor. The static inflate overloads inflate the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that is already inflated.
 * All of them end in a cast to this type.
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
 * Binding for item_text_speaker, one row of the speaker list.
 */
public abstract class ItemTextSpeakerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView type;

  /**
   * icon and imgCheck are both ImageViews, and name and type are both TextViews, so swapped
   * arguments in the subclass would compile yet bind the wrong views.
   */
  protected ItemTextSpeakerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, ImageView imgCheck, TextView name, TextView type) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.imgCheck = imgCheck;
    this.name = name;
    this.type = type;
  }

  @NonNull
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout is inflated, and root and attachToRoot go straight to the
    // inflater.
    return ViewDataBinding.<ItemTextSpeakerBinding>inflateInternal(inflater, R.layout.item_text_speaker, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the row is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTextSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTextSpeakerBinding>inflateInternal(inflater, R.layout.item_text_speaker, null, false, component);
  }

  public static ItemTextSpeakerBinding bind(@NonNull View view) {
    // Uses the default component to bind a view already inflated from item_text_speaker.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTextSpeakerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTextSpeakerBinding)bind(component, view, R.layout.item_text_speaker);
  }
}
