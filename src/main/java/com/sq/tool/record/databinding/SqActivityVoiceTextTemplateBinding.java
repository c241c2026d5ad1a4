/*
 * Typed view handle for the voice text template screen. It holds final references to the title
 * bar, the back control, the tab strip and the page container, and it binds no data variables. The
 * static inflate overloads build R.layout.sq_activity_voice_text_template, and the bind overloads
 * wrap a tree that is already inflated. Each returns the implementation subclass, through which
 * callers reach the TabLayout and ViewPager directly.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.util.RippleView;

public abstract class SqActivityVoiceTextTemplateBinding extends ViewDataBinding {
  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter order must match the slot order that the subclass casts from its bindings array.
   */
  protected SqActivityVoiceTextTemplateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView exitImage, TabLayout tabLayout,
      RelativeLayout titleLayout, View topLine, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitImage = exitImage;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  /**
   * Uses the default binding component and a null parent, so the root's XML layout params are not
   * resolved against a parent.
   */
  @NonNull
  public static SqActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityVoiceTextTemplateBinding>inflateInternal(inflater, R.layout.sq_activity_voice_text_template, null, false, component);
  }

  /**
   * Pass the real parent when the root needs its layout params; attachToRoot decides whether the
   * root is also added to it.
   */
  @NonNull
  public static SqActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityVoiceTextTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityVoiceTextTemplateBinding>inflateInternal(inflater, R.layout.sq_activity_voice_text_template, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityVoiceTextTemplateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the library returning this layout's binding type for the layout id.
   */
  @NonNull
  @Deprecated
  public static SqActivityVoiceTextTemplateBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SqActivityVoiceTextTemplateBinding)bind(component, view, R.layout.sq_activity_voice_text_template);
  }
}
