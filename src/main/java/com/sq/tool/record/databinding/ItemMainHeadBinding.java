/*
 * Holds typed references to the views of the item_main_head layout and a bindable
 * HomeFragmentModel called viewModelChild. The views are image views, text views, plain views, a
 * Flow and two Guidelines. The static inflate and bind overloads build an instance from a
 * LayoutInflater or attach one to an existing view. They route through inflateInternal or the base
 * bind with R.layout.item_main_head and use DataBindingUtil.getDefaultComponent() when no
 * component is given. A concrete subclass implements setViewModelChild to store the model and
 * refresh the views; getViewModelChild only reads the stored field.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel;

public abstract class ItemMainHeadBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final View bgView;

  @NonNull
  public final Flow flow;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView importAudioImg;

  @NonNull
  public final TextView listMoreTv;

  @NonNull
  public final ImageView moreImg;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final View placeView;

  @NonNull
  public final ImageView recordTranslateImg;

  @NonNull
  public final ImageView textToVoiceImg;

  @NonNull
  public final TextView textToVoiceTv;

  @NonNull
  public final ImageView videoToTextImg;

  @NonNull
  public final TextView videoToTextTv;

  @NonNull
  public final TextView voiceTranslateTv;

  @NonNull
  public final ImageView voiceTranslatorImg;

  /**
   * getViewModelChild reads this field, and only the subclass's setViewModelChild writes it. It
   * stays null until a model is set.
   */
  @Bindable
  protected HomeFragmentModel mViewModelChild;

  /**
   * Seventeen views are passed in a fixed order. The subclass casts them from its bindings array,
   * and this constructor only stores them.
   */
  protected ItemMainHeadBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView arrowIv, @NonNull View bgView, @NonNull Flow flow,
      @NonNull Guideline guideEnd, @NonNull Guideline guideStart, @NonNull ImageView importAudioImg,
      @NonNull TextView listMoreTv, @NonNull ImageView moreImg, @NonNull TextView moreTv,
      @NonNull View placeView, @NonNull ImageView recordTranslateImg,
      @NonNull ImageView textToVoiceImg, @NonNull TextView textToVoiceTv,
      @NonNull ImageView videoToTextImg, @NonNull TextView videoToTextTv,
      @NonNull TextView voiceTranslateTv, @NonNull ImageView voiceTranslatorImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowIv = arrowIv;
    this.bgView = bgView;
    this.flow = flow;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.importAudioImg = importAudioImg;
    this.listMoreTv = listMoreTv;
    this.moreImg = moreImg;
    this.moreTv = moreTv;
    this.placeView = placeView;
    this.recordTranslateImg = recordTranslateImg;
    this.textToVoiceImg = textToVoiceImg;
    this.textToVoiceTv = textToVoiceTv;
    this.videoToTextImg = videoToTextImg;
    this.videoToTextTv = videoToTextTv;
    this.voiceTranslateTv = voiceTranslateTv;
    this.voiceTranslatorImg = voiceTranslatorImg;
  }

  /**
   * Whoever implements this must store the value in mViewModelChild, or getViewModelChild will go
   * on returning the old model.
   */
  public abstract void setViewModelChild(@Nullable HomeFragmentModel viewModelChild);

  @Nullable
  public HomeFragmentModel getViewModelChild() {
    return mViewModelChild;
  }

  @NonNull
  public static ItemMainHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component on to the two-argument overload below, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot act as in LayoutInflater: with attachToRoot the new tree is added to
    // root, while root alone only supplies layout params.
    return ViewDataBinding.<ItemMainHeadBinding>inflateInternal(inflater, R.layout.item_main_head, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMainHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root is detached and has no parent layout params.
    return ViewDataBinding.<ItemMainHeadBinding>inflateInternal(inflater, R.layout.item_main_head, null, false, component);
  }

  public static ItemMainHeadBinding bind(@NonNull View view) {
    // Attaches to a view that is already inflated instead of creating one, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMainHeadBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to come from item_main_head, whose layout id is passed to the base
    // bind.
    return (ItemMainHeadBinding)bind(component, view, R.layout.item_main_head);
  }
}
