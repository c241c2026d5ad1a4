/*
 * Holds typed references to the views of the activity_audio_tool layout and one bindable
 * AudioModel, and offers static entry points to inflate or bind that layout. The overloads without
 * a component delegate with DataBindingUtil.getDefaultComponent(), then call
 * ViewDataBinding.inflateInternal or bind with this layout's id. The view fields are fixed at
 * construction; only mModel changes, through the abstract setModel.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.ui.activity.voicetool.AudioModel;
import com.sq.tool.record.ui.util.RippleView;

public abstract class ActivityAudioToolBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioToolTitle;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Written only by a subclass's setModel and read back by getModel and by that subclass's binding
   * pass.
   */
  @Bindable
  protected AudioModel mModel;

  /**
   * The views are stored as given with no null check, so they must come from this layout;
   * _localFieldCount sizes the parent's observed-field table.
   */
  protected ActivityAudioToolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioToolTitle, RippleView rippleBack, TabLayout tabLayout, RelativeLayout titleBar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioToolTitle = audioToolTitle;
    this.rippleBack = rippleBack;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the model and request a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable AudioModel model);

  @Nullable
  public AudioModel getModel() {
    return mModel;
  }

  @NonNull
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false returns an unattached root view.
    return ViewDataBinding.<ActivityAudioToolBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_audio_tool, null, false, component);
  }

  @NonNull
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root.
    return ViewDataBinding.<ActivityAudioToolBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_audio_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioToolBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_audio_tool, since the base bind
    // returns ViewDataBinding.
    return (ActivityAudioToolBinding)bind(component, view, com.sq.tool.record.R.layout.activity_audio_tool);
  }
}
