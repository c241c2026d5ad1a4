/*
 * Holds typed references to the views of the activity_file_item_detail layout and a slot for a
 * FileItemDetailModel. Its static methods either inflate that layout or bind a view that was
 * already inflated. Every inflate and bind overload ends in ViewDataBinding, and the shorter forms
 * first fetch DataBindingUtil's default component. ActivityFileItemDetailBindingImpl extends this
 * class: it unpacks the mapped views into the protected constructor and implements setModel, which
 * drives the click wiring. Callers read views from the public final fields and change behaviour
 * only by supplying a model.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.sq.tool.record.R;
import com.sq.tool.record.ui.activity.FileItemDetailModel;
import com.sq.tool.record.ui.util.RippleView;
import com.sq.tool.record.ui.view.TranscriberEditText;
import com.sq.tool.record.ui.view.VerticalSeekBar;
import com.sq.tool.record.ui.view.volume.TagPaintView;

/**
 * Abstract because setModel is left to ActivityFileItemDetailBindingImpl, which passes every
 * mapped view into the constructor below. Callers normally get an instance through the static
 * inflate and bind methods.
 */
public abstract class ActivityFileItemDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor from the inflated tree. None is
   * reassigned later, so a reference read here stays the same for the life of the binding.
   */
  @NonNull
  public final LinearLayout audioTranscriberLayout;

  @NonNull
  public final LinearLayout audioVipTranscriberLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnConvertClose;

  @NonNull
  public final TextView btnFinish;

  @NonNull
  public final TextView btnReplay;

  @NonNull
  public final RelativeLayout btnToConvert;

  @NonNull
  public final ImageView cancelTranslate;

  @NonNull
  public final ImageView chexiao;

  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView detailTitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView duration2;

  @NonNull
  public final ImageView editorBtn;

  @NonNull
  public final LinearLayout editorLayout;

  @NonNull
  public final ImageView fyLayout;

  @NonNull
  public final TextView fyTxt;

  @NonNull
  public final ImageView fzLayout;

  @NonNull
  public final TextView fzTxt;

  @NonNull
  public final ImageView handsetIcon;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageThree;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imgToLeft;

  @NonNull
  public final ImageView imgToRight;

  @NonNull
  public final ImageView isNew;

  @NonNull
  public final RelativeLayout keyboardTopLayout;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final LinearLayout layoutMenus;

  @NonNull
  public final RelativeLayout layoutPlayProgress;

  @NonNull
  public final FrameLayout layoutPlayProgressTag;

  @NonNull
  public final LinearLayout layoutTranslateStatus;

  @NonNull
  public final View lineMark;

  @NonNull
  public final ImageView manage;

  /**
   * operation1 to operation4 are each wired in the Impl binding to the model's click command, each
   * with its own int: 5, 6, 9 and 7 respectively.
   */
  @NonNull
  public final RelativeLayout operation1;

  @NonNull
  public final RelativeLayout operation2;

  @NonNull
  public final RelativeLayout operation3;

  @NonNull
  public final RelativeLayout operation4;

  @NonNull
  public final View progressLocation;

  @NonNull
  public final View progressLocationTag;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final ScrollView scrollViewRecord;

  @NonNull
  public final ScrollView scrollViewTranslate;

  /**
   * seekBar and seekBarTag are only looked up by id and are not touched in executeBindings, so any
   * listener on them has to be attached by code that holds this binding.
   */
  @NonNull
  public final VerticalSeekBar seekBar;

  @NonNull
  public final TagPaintView seekBarTag;

  @NonNull
  public final ImageView speedIcon;

  @NonNull
  public final ImageView startPauseBtn;

  @NonNull
  public final RelativeLayout timeMark;

  @NonNull
  public final RelativeLayout timeValue;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final View topLine;

  /**
   * transcriberEdit and translateResultEdit share the TranscriberEditText type but come from
   * different ids, transcriber_edit and translate_result_edit, so swapping them compiles but edits
   * the wrong view.
   */
  @NonNull
  public final TranscriberEditText transcriberEdit;

  @NonNull
  public final RelativeLayout translateResult;

  @NonNull
  public final TranscriberEditText translateResultEdit;

  @NonNull
  public final LottieAnimationView translateStatusAni;

  @NonNull
  public final TextView translateStatusTxt;

  @NonNull
  public final TextView tvRecordTextCount;

  @NonNull
  public final TextView txtValueSize;

  @NonNull
  public final TextView vipAnimalt;

  @Bindable
  protected FileItemDetailModel mModel;

  /**
   * Takes the component, the root and the count of observed local fields (the Impl passes 0), then
   * every view in the same alphabetical order as the fields. Many parameters share a type, so two
   * swapped arguments would still compile but bind the wrong view.
   */
  protected ActivityFileItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout audioTranscriberLayout, LinearLayout audioVipTranscriberLayout,
      LinearLayout bottomLayout, ImageView btnConvertClose, TextView btnFinish,
      TextView btnReplay, RelativeLayout btnToConvert, ImageView cancelTranslate,
      ImageView chexiao, TextView createTime, TextView detailTitle, TextView duration,
      TextView duration2, ImageView editorBtn, LinearLayout editorLayout, ImageView fyLayout,
      TextView fyTxt, ImageView fzLayout, TextView fzTxt, ImageView handsetIcon,
      ImageView imageFour, ImageView imageOne, ImageView imageThree, ImageView imageTwo,
      ImageView imgToLeft, ImageView imgToRight, ImageView isNew, RelativeLayout keyboardTopLayout,
      LinearLayout layoutContent, LinearLayout layoutMenus, RelativeLayout layoutPlayProgress,
      FrameLayout layoutPlayProgressTag, LinearLayout layoutTranslateStatus, View lineMark,
      ImageView manage, RelativeLayout operation1, RelativeLayout operation2,
      RelativeLayout operation3, RelativeLayout operation4, View progressLocation,
      View progressLocationTag, RippleView rippleBack, ScrollView scrollViewRecord,
      ScrollView scrollViewTranslate, VerticalSeekBar seekBar, TagPaintView seekBarTag,
      ImageView speedIcon, ImageView startPauseBtn, RelativeLayout timeMark,
      RelativeLayout timeValue, RelativeLayout titleBar, View topLine,
      TranscriberEditText transcriberEdit, RelativeLayout translateResult,
      TranscriberEditText translateResultEdit, LottieAnimationView translateStatusAni,
      TextView translateStatusTxt, TextView tvRecordTextCount, TextView txtValueSize,
      TextView vipAnimalt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTranscriberLayout = audioTranscriberLayout;
    this.audioVipTranscriberLayout = audioVipTranscriberLayout;
    this.bottomLayout = bottomLayout;
    this.btnConvertClose = btnConvertClose;
    this.btnFinish = btnFinish;
    this.btnReplay = btnReplay;
    this.btnToConvert = btnToConvert;
    this.cancelTranslate = cancelTranslate;
    this.chexiao = chexiao;
    this.createTime = createTime;
    this.detailTitle = detailTitle;
    this.duration = duration;
    this.duration2 = duration2;
    this.editorBtn = editorBtn;
    this.editorLayout = editorLayout;
    this.fyLayout = fyLayout;
    this.fyTxt = fyTxt;
    this.fzLayout = fzLayout;
    this.fzTxt = fzTxt;
    this.handsetIcon = handsetIcon;
    this.imageFour = imageFour;
    this.imageOne = imageOne;
    this.imageThree = imageThree;
    this.imageTwo = imageTwo;
    this.imgToLeft = imgToLeft;
    this.imgToRight = imgToRight;
    this.isNew = isNew;
    this.keyboardTopLayout = keyboardTopLayout;
    this.layoutContent = layoutContent;
    this.layoutMenus = layoutMenus;
    this.layoutPlayProgress = layoutPlayProgress;
    this.layoutPlayProgressTag = layoutPlayProgressTag;
    this.layoutTranslateStatus = layoutTranslateStatus;
    this.lineMark = lineMark;
    this.manage = manage;
    this.operation1 = operation1;
    this.operation2 = operation2;
    this.operation3 = operation3;
    this.operation4 = operation4;
    this.progressLocation = progressLocation;
    this.progressLocationTag = progressLocationTag;
    this.rippleBack = rippleBack;
    this.scrollViewRecord = scrollViewRecord;
    this.scrollViewTranslate = scrollViewTranslate;
    this.seekBar = seekBar;
    this.seekBarTag = seekBarTag;
    this.speedIcon = speedIcon;
    this.startPauseBtn = startPauseBtn;
    this.timeMark = timeMark;
    this.timeValue = timeValue;
    this.titleBar = titleBar;
    this.topLine = topLine;
    this.transcriberEdit = transcriberEdit;
    this.translateResult = translateResult;
    this.translateResultEdit = translateResultEdit;
    this.translateStatusAni = translateStatusAni;
    this.translateStatusTxt = translateStatusTxt;
    this.tvRecordTextCount = tvRecordTextCount;
    this.txtValueSize = txtValueSize;
    this.vipAnimalt = vipAnimalt;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind. Null is accepted; the
   * next executeBindings then passes a null command to every click adapter.
   */
  public abstract void setModel(@Nullable FileItemDetailModel model);

  /**
   * Returns whatever the last setModel stored, or null before the first call. It does not depend
   * on whether the pending bindings have run yet.
   */
  @Nullable
  public FileItemDetailModel getModel() {
    return mModel;
  }

  /**
   * Same as the deprecated four-argument form, using the default component currently held by
   * DataBindingUtil.
   */
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates R.layout.activity_file_item_detail and returns the binding created
   * for it, narrowed here by the cast. As with LayoutInflater.inflate, attachToRoot true adds the
   * inflated view to root, while false only uses root for layout parameters.
   */
  @Deprecated
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityFileItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_item_detail, root, attachToRoot, component);
  }

  /**
   * Root-less form with the default component; the result is not attached to any parent.
   */
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the root view comes back detached. Following
   * LayoutInflater rules, its layout_ attributes are not resolved against any parent. The returned
   * root must be placed elsewhere, for example through setContentView(binding.getRoot()).
   */
  @Deprecated
  @NonNull
  public static ActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFileItemDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_item_detail, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_file_item_detail instead of inflating a
   * new tree. The view must come from that layout, since the lookup is keyed by its layout id.
   */
  public static ActivityFileItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to ViewDataBinding's protected bind with the layout id and casts the result to this
   * abstract type.
   */
  @Deprecated
  public static ActivityFileItemDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFileItemDetailBinding)bind(component, view, R.layout.activity_file_item_detail);
  }
}
