/*
 * Base binding for the tools_audio layout. It holds thirteen views as final fields, keeps a
 * ToolFragmentModel in mViewModelChild for the subclass to bind, and provides static factories
 * that inflate that layout or wrap an existing view from it. Subclasses implement
 * setViewModelChild, and getViewModelChild returns the field as stored. Overloads without a
 * component forward DataBindingUtil's default component.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel;

public abstract class ToolsAudioBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioConversionTv;

  @NonNull
  public final TextView audioCutTv;

  @NonNull
  public final TextView audioMergeTv;

  @NonNull
  public final TextView audioSplitTv;

  @NonNull
  public final View bgView;

  /**
   * A ConstraintLayout Group: changing its visibility applies to every view it references, so one
   * call can show or hide the whole set.
   */
  @NonNull
  public final Group groupAudio;

  /**
   * Guidelines only position other views in the layout and draw nothing themselves.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView itemAudioConversion;

  @NonNull
  public final ImageView itemAudioCut;

  @NonNull
  public final ImageView itemAudioMerge;

  @NonNull
  public final ImageView itemAudioSplit;

  @NonNull
  public final TextView titleTv;

  @Bindable
  protected ToolFragmentModel mViewModelChild;

  /**
   * Views arrive in the declared field order; a subclass passing them in another order would store
   * the wrong view in a field.
   */
  protected ToolsAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioConversionTv, TextView audioCutTv, TextView audioMergeTv, TextView audioSplitTv,
      View bgView, Group groupAudio, Guideline guideEnd, Guideline guideStart,
      ImageView itemAudioConversion, ImageView itemAudioCut, ImageView itemAudioMerge,
      ImageView itemAudioSplit, TextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioConversionTv = audioConversionTv;
    this.audioCutTv = audioCutTv;
    this.audioMergeTv = audioMergeTv;
    this.audioSplitTv = audioSplitTv;
    this.bgView = bgView;
    this.groupAudio = groupAudio;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.itemAudioConversion = itemAudioConversion;
    this.itemAudioCut = itemAudioCut;
    this.itemAudioMerge = itemAudioMerge;
    this.itemAudioSplit = itemAudioSplit;
    this.titleTv = titleTv;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and when the views refresh.
   */
  public abstract void setViewModelChild(@Nullable ToolFragmentModel viewModelChild);

  @Nullable
  public ToolFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates tools_audio and returns its binding, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ToolsAudioBinding>inflateInternal(inflater, R.layout.tools_audio, root, attachToRoot, component);
  }

  @NonNull
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToolsAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the caller must add the root view to a hierarchy.
    return ViewDataBinding.<ToolsAudioBinding>inflateInternal(inflater, R.layout.tools_audio, null, false, component);
  }

  public static ToolsAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToolsAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this type's subclass for the view.
    return (ToolsAudioBinding)bind(component, view, R.layout.tools_audio);
  }
}
