/*
 * Declares the typed view handle for the text-to-voice screen layout. It holds one final reference
 * for each layout view that screen code reaches directly, plus a bindable TxtToVoiceModel slot.
 * The static inflate overloads build R.layout.sq_activity_txt_to_voice through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view tree already inflated
 * from that layout; all of them return the concrete subclass instance. The subclass implements
 * setModel, which stores the model and schedules a rebind, so callers set the model after
 * inflating before the click commands are wired.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.txt2voice.TxtToVoiceModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

/**
 * Abstract so that only the implementation subclass, which maps the layout's views into these
 * fields, can be constructed.
 */
public abstract class SqActivityTxtToVoiceBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null: the constructor fills each one exactly once from views
   * the subclass supplies, so none can be reassigned later.
   */
  @NonNull
  public final TextView auditionText;

  @NonNull
  public final TextView bgmText;

  @NonNull
  public final TextView bgmTextSongs;

  @NonNull
  public final LinearLayout btnBackgroundMusic;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final LinearLayout btnPlay;

  @NonNull
  public final LinearLayout btnSwitchAnchor;

  @NonNull
  public final LinearLayout btnTextSet;

  @NonNull
  public final LinearLayout btnVoiceSet;

  @NonNull
  public final LinearLayout buttomLayout;

  @NonNull
  public final View coverView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final RelativeLayout editButtomLayout;

  @NonNull
  public final RelativeLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RippleView exitImage;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final ImageView imgPause;

  @NonNull
  public final RelativeLayout keyboardTopLayout;

  @NonNull
  public final LinearLayout layoutSet;

  @NonNull
  public final TextView numRatioText;

  @NonNull
  public final TextView playTime;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout saveLayout;

  @NonNull
  public final FrameLayout saveLayoutVip;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final LinearLayout seekLayout;

  @NonNull
  public final TextView switchAnchor;

  @NonNull
  public final TextView switchAnchorSongs;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvFinishAudition;

  @NonNull
  public final TextView tvTextMaterial;

  @NonNull
  public final TextView tvTextNum;

  @Bindable
  protected TxtToVoiceModel mModel;

  /**
   * Parameter order must match the order in which the subclass passes views; swapping two
   * parameters of the same type would still compile but leave fields pointing at the wrong views.
   */
  protected SqActivityTxtToVoiceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView auditionText, TextView bgmText, TextView bgmTextSongs,
      LinearLayout btnBackgroundMusic, LinearLayout btnLayout, LinearLayout btnPlay,
      LinearLayout btnSwitchAnchor, LinearLayout btnTextSet, LinearLayout btnVoiceSet,
      LinearLayout buttomLayout, View coverView, TextView duration,
      RelativeLayout editButtomLayout, RelativeLayout editLayout, EditText editText,
      RippleView exitImage, TextView fileNameText, ImageView imgPause,
      RelativeLayout keyboardTopLayout, LinearLayout layoutSet, TextView numRatioText,
      TextView playTime, RelativeLayout rootLayout, RelativeLayout saveLayout,
      FrameLayout saveLayoutVip, SeekBar seekBar, LinearLayout seekLayout, TextView switchAnchor,
      TextView switchAnchorSongs, RelativeLayout titleLayout, View topLine,
      TextView tvFinishAudition, TextView tvTextMaterial, TextView tvTextNum) {
    // _localFieldCount tells the base class how many observable fields to track; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.auditionText = auditionText;
    this.bgmText = bgmText;
    this.bgmTextSongs = bgmTextSongs;
    this.btnBackgroundMusic = btnBackgroundMusic;
    this.btnLayout = btnLayout;
    this.btnPlay = btnPlay;
    this.btnSwitchAnchor = btnSwitchAnchor;
    this.btnTextSet = btnTextSet;
    this.btnVoiceSet = btnVoiceSet;
    this.buttomLayout = buttomLayout;
    this.coverView = coverView;
    this.duration = duration;
    this.editButtomLayout = editButtomLayout;
    this.editLayout = editLayout;
    this.editText = editText;
    this.exitImage = exitImage;
    this.fileNameText = fileNameText;
    this.imgPause = imgPause;
    this.keyboardTopLayout = keyboardTopLayout;
    this.layoutSet = layoutSet;
    this.numRatioText = numRatioText;
    this.playTime = playTime;
    this.rootLayout = rootLayout;
    this.saveLayout = saveLayout;
    this.saveLayoutVip = saveLayoutVip;
    this.seekBar = seekBar;
    this.seekLayout = seekLayout;
    this.switchAnchor = switchAnchor;
    this.switchAnchorSongs = switchAnchorSongs;
    this.titleLayout = titleLayout;
    this.topLine = topLine;
    this.tvFinishAudition = tvFinishAudition;
    this.tvTextMaterial = tvTextMaterial;
    this.tvTextNum = tvTextNum;
  }

  /**
   * Implemented by the subclass so that setting the model also marks bindings dirty; assigning
   * mModel directly would skip the rebind.
   */
  public abstract void setModel(@Nullable TxtToVoiceModel model);

  /**
   * Returns null until setModel has been called with a non-null model.
   */
  @Nullable
  public TxtToVoiceModel getModel() {
    return mModel;
  }

  /**
   * Shortcut that uses the default binding component and creates a view tree with no parent and no
   * attachment.
   */
  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root's XML layout params are not resolved
    // against any parent.
    return ViewDataBinding.<SqActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.sq_activity_txt_to_voice, null, false, component);
  }

  @NonNull
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this form when the root must be sized against a parent; attachToRoot decides whether the
    // root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityTxtToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityTxtToVoiceBinding>inflateInternal(inflater, R.layout.sq_activity_txt_to_voice, root, attachToRoot, component);
  }

  /**
   * Binds to a view tree already inflated from sq_activity_txt_to_voice, using the default
   * component.
   */
  @NonNull
  public static SqActivityTxtToVoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityTxtToVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding type for the given layout id.
    return (SqActivityTxtToVoiceBinding)bind(component, view, R.layout.sq_activity_txt_to_voice);
  }
}
