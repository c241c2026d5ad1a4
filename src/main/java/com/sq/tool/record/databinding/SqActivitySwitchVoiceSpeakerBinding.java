/*
 * Holds typed references to the five views of the sq_activity_switch_voice_speaker layout, a
 * RippleView, a TabLayout, a RelativeLayout, a plain View and a ViewPager, and offers static
 * factories that inflate that layout or attach to an already inflated one. The layout declares no
 * variables, so there is no model setter and callers work with the fields directly.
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

public abstract class SqActivitySwitchVoiceSpeakerBinding extends ViewDataBinding {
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
   * Stores the views found by the subclass; the pager arrives as viewPage and is kept in
   * viewPager.
   */
  protected SqActivitySwitchVoiceSpeakerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView exitImage, TabLayout tabLayout, RelativeLayout titleLayout,
      View topLine, ViewPager viewPage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exitImage = exitImage;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.viewPager = viewPage;
  }

  /**
   * Inflates under root with the default binding component; with attachToRoot false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.sq_activity_switch_voice_speaker, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivitySwitchVoiceSpeakerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivitySwitchVoiceSpeakerBinding>inflateInternal(inflater, R.layout.sq_activity_switch_voice_speaker, null, false, component);
  }

  /**
   * Attaches a binding to a view tree that was already inflated from
   * sq_activity_switch_voice_speaker.
   */
  public static SqActivitySwitchVoiceSpeakerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivitySwitchVoiceSpeakerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SqActivitySwitchVoiceSpeakerBinding)bind(component, view, R.layout.sq_activity_switch_voice_speaker);
  }
}
