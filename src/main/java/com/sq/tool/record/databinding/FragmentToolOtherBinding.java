/*
 * Holds typed references to the views of the fragment_tool_other layout, two nested bindings for
 * its included layouts, and a bindable ToolFragmentModel. The static inflate and bind overloads
 * build an instance from a LayoutInflater or attach one to an existing view. Every path ends in
 * inflateInternal or the base bind with R.layout.fragment_tool_other. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(). A concrete subclass must implement setModel
 * to store the model and schedule a rebind; getModel only returns the stored field.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel;
import com.sq.tool.record.scrollview.OverScrollLayout;

public abstract class FragmentToolOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView diamondIv;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ToolsHotRecommendOtherBinding layoutHotRecommend;

  @NonNull
  public final ToolsAudioBinding layoutTools;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final TextView tvToolTitle;

  @NonNull
  public final ImageView vipBg;

  @NonNull
  public final ImageView vipIv;

  @NonNull
  public final TextView vipTv;

  /**
   * getModel reads this field, and only the subclass's setModel writes it. It stays null until a
   * model is set.
   */
  @Bindable
  protected ToolFragmentModel mModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track. The views arrive
   * already cast by the subclass from its bindings array, in the order given here.
   */
  protected FragmentToolOtherBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView diamondIv, @NonNull Guideline guideEnd,
      @NonNull Guideline guideStart, @NonNull ToolsHotRecommendOtherBinding layoutHotRecommend,
      @NonNull ToolsAudioBinding layoutTools, @NonNull OverScrollLayout overScrollLayout,
      @NonNull TextView tvToolTitle, @NonNull ImageView vipBg, @NonNull ImageView vipIv,
      @NonNull TextView vipTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.diamondIv = diamondIv;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.layoutHotRecommend = layoutHotRecommend;
    // Registering the included binding as contained ties it to this binding. The nested layout is
    // then driven from here rather than on its own, and the same step repeats for layoutTools.
    setContainedBinding(this.layoutHotRecommend);
    this.layoutTools = layoutTools;
    setContainedBinding(this.layoutTools);
    this.overScrollLayout = overScrollLayout;
    this.tvToolTitle = tvToolTitle;
    this.vipBg = vipBg;
    this.vipIv = vipIv;
    this.vipTv = vipTv;
  }

  public abstract void setModel(@Nullable ToolFragmentModel model);

  @Nullable
  public ToolFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument overload below, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater: with attachToRoot the new tree is added to
    // root, while root alone only supplies layout params.
    return ViewDataBinding.<FragmentToolOtherBinding>inflateInternal(inflater, R.layout.fragment_tool_other, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentToolOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached and has no parent layout params.
    return ViewDataBinding.<FragmentToolOtherBinding>inflateInternal(inflater, R.layout.fragment_tool_other, null, false, component);
  }

  public static FragmentToolOtherBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of creating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from fragment_tool_other, whose layout id is passed to the base
    // bind.
    return (FragmentToolOtherBinding)bind(component, view, R.layout.fragment_tool_other);
  }
}
