/*
 * Binds the file item detail screen layout to Java fields, with one public final field per view
 * that has an id and a bindable FileItemDetailModel. The static inflate and bind factories all
 * pass the layout R.layout.sq_activity_file_item_detail to the base ViewDataBinding machinery,
 * which returns an object of this type for that layout. A concrete subclass fills every field
 * through the constructor and implements setModel. Callers inflate or bind first, then hand in a
 * model so the subclass can wire the click commands on the next rebind.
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

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.FileItemDetailModel;
import com.sq.tool.record.moudle.ui.util.RippleView;
import com.sq.tool.record.moudle.ui.view.TranscriberEditText;
import com.sq.tool.record.moudle.ui.view.VerticalSeekBar;
import com.sq.tool.record.moudle.ui.view.volume.TagPaintView;

/**
 * Every view field is final and assigned only in the constructor, so a view reference cannot be
 * swapped after construction. Adding or removing an id in the layout means changing both the field
 * list and the constructor's parameter list.
 */
public abstract class SqActivityFileItemDetailBinding extends ViewDataBinding {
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

  /**
   * The view type is ImageView; the subclass passes it the slot 4 view from its bindings array.
   */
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

  /**
   * Declared as an ImageView even though the name ends in Layout, so code that uses it must treat
   * it as an image view and not a container.
   */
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

  /**
   * Typed only as View, so just base View methods are available without a cast.
   */
  @NonNull
  public final View lineMark;

  @NonNull
  public final ImageView manage;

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
   * Custom view type; the subclass casts slot 52 of its bindings array to VerticalSeekBar, so the
   * layout must use that class for this id.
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

  @NonNull
  public final TranscriberEditText transcriberEdit;

  @NonNull
  public final RelativeLayout translateResult;

  @NonNull
  public final TranscriberEditText translateResultEdit;

  @NonNull
  public final TextView translateStatusTxt;

  @NonNull
  public final TextView tvRecordTextCount;

  @NonNull
  public final TextView txtValueSize;

  @NonNull
  public final TextView vipAnimalt;

  /**
   * Written by the subclass's setModel and read when the subclass rebinds. It stays null until a
   * model is set, and a null model leads to a null click command being handed to each clickable
   * view.
   */
  @Bindable
  protected FileItemDetailModel mModel;

  /**
   * All view parameters are positional. The subclass passes views cast from its bindings array in
   * exactly this order, so swapping two parameters of the same type would still compile but would
   * attach each field to the wrong view.
   */
  protected SqActivityFileItemDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout audioTranscriberLayout,
      LinearLayout audioVipTranscriberLayout, LinearLayout bottomLayout,
      ImageView btnConvertClose, TextView btnFinish, TextView btnReplay,
      RelativeLayout btnToConvert, ImageView cancelTranslate, ImageView chexiao,
      TextView createTime, TextView detailTitle, TextView duration, TextView duration2,
      ImageView editorBtn, LinearLayout editorLayout, ImageView fyLayout, TextView fyTxt,
      ImageView fzLayout, TextView fzTxt, ImageView handsetIcon, ImageView imageFour,
      ImageView imageOne, ImageView imageThree, ImageView imageTwo, ImageView imgToLeft,
      ImageView imgToRight, ImageView isNew, RelativeLayout keyboardTopLayout,
      LinearLayout layoutContent, LinearLayout layoutMenus, RelativeLayout layoutPlayProgress,
      FrameLayout layoutPlayProgressTag, LinearLayout layoutTranslateStatus, View lineMark,
      ImageView manage, RelativeLayout operation1, RelativeLayout operation2,
      RelativeLayout operation3, RelativeLayout operation4, View progressLocation,
      View progressLocationTag, RippleView rippleBack, ScrollView scrollViewRecord,
      ScrollView scrollViewTranslate, VerticalSeekBar seekBar, TagPaintView seekBarTag,
      ImageView speedIcon, ImageView startPauseBtn, RelativeLayout timeMark,
      RelativeLayout timeValue, RelativeLayout titleBar, View topLine,
      TranscriberEditText transcriberEdit, RelativeLayout translateResult,
      TranscriberEditText translateResultEdit, TextView translateStatusTxt,
      TextView tvRecordTextCount, TextView txtValueSize, TextView vipAnimalt) {
    // The base class stores the binding component, the root view and the count of observable
    // fields; the subclass passes 0 for that count.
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
    this.translateStatusTxt = translateStatusTxt;
    this.tvRecordTextCount = tvRecordTextCount;
    this.txtValueSize = txtValueSize;
    this.vipAnimalt = vipAnimalt;
  }

  /**
   * Implementations store the model, mark the model as dirty and request a rebind. Setting the
   * field directly would skip the rebind.
   */
  public abstract void setModel(@Nullable FileItemDetailModel model);

  @Nullable
  public FileItemDetailModel getModel() {
    // Returns whatever setModel last stored, or null before the first call.
    return mModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the inflated layout is added to
   * root; with false, root only supplies layout parameters.
   */
  @NonNull
  public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Each inflate overload ends here or in the parentless variant below, and both pass the same
   * layout id to inflateInternal.
   */
  @Deprecated
  @NonNull
  public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.sq_activity_file_item_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view's layout parameters from the layout are not
   * resolved against any container.
   */
  @NonNull
  public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityFileItemDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached; the caller must add
    // binding.getRoot() to a container.
    return ViewDataBinding.<SqActivityFileItemDetailBinding>inflateInternal(inflater, R.layout.sq_activity_file_item_detail, null, false, component);
  }

  /**
   * For a view tree already inflated from this layout, for example by setContentView, wrapping it
   * without inflating again.
   */
  public static SqActivityFileItemDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SqActivityFileItemDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a general ViewDataBinding, which this cast narrows to the
    // detail-screen type.
    return (SqActivityFileItemDetailBinding)bind(component, view, R.layout.sq_activity_file_item_detail);
  }
}
