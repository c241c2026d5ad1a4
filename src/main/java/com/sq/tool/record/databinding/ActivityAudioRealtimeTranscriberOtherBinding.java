/*
 * Holds typed references to the views of the activity_audio_realtime_transcriber_other layout,
 * plus one bindable RealTimeTranscriberModel, and offers static entry points that inflate or bind
 * that layout. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * overloads that take one. Those call ViewDataBinding.inflateInternal or bind with this layout's
 * resource id, and the result is returned as this type. The view fields are final and fixed at
 * construction, so mModel is the only state that changes after that. It changes through the
 * abstract setModel, which a subclass implements to store the model and schedule a rebind.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.ui.activity.core.model.RealTimeTranscriberModel;
import com.sq.tool.record.ui.util.RippleView;
import com.sq.tool.record.ui.view.EditTextView;
import com.sq.tool.record.ui.view.TranscriberEditText;
import com.sq.tool.record.ui.view.TranscriberTickerText;
import com.sq.tool.record.ui.view.volume.VoiceLineTwoWaveView;

public abstract class ActivityAudioRealtimeTranscriberOtherBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView btnAddTag;

  @NonNull
  public final Button btnJoinVip;

  @NonNull
  public final CheckBox cbRecordBtn;

  @NonNull
  public final ImageView editTitle;

  @NonNull
  public final ImageView ivRecordBtn;

  @NonNull
  public final TextView joinVipHintTxt;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutLowVoiceTip;

  @NonNull
  public final ConstraintLayout layoutNoVipTip;

  @NonNull
  public final RelativeLayout layoutStatus;

  @NonNull
  public final RelativeLayout layoutWave;

  @NonNull
  public final TextView lowVoiceTipTxt;

  @NonNull
  public final TextView noVipHintTxt1;

  @NonNull
  public final TextView noVipHintTxt2;

  @NonNull
  public final ImageView noVipTipImg;

  @NonNull
  public final RelativeLayout recoardAnimal;

  @NonNull
  public final RelativeLayout recognizeLayout;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView sceneName;

  @NonNull
  public final ScrollView scrollViewRecord;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final EditTextView titleEdit;

  @NonNull
  public final TranscriberEditText transcriberEdit;

  @NonNull
  public final TranscriberTickerText transcriberTicker;

  @NonNull
  public final TextView tvNotStartTips;

  @NonNull
  public final TextView tvRecordTextCount;

  @NonNull
  public final LinearLayout tvTipsStartRecord;

  @NonNull
  public final VoiceLineTwoWaveView volumeView;

  /**
   * The model read by getModel. It is protected so a subclass can store it in setModel and read it
   * again when it applies bindings; nothing in this class writes it.
   */
  @Bindable
  protected RealTimeTranscriberModel mModel;

  protected ActivityAudioRealtimeTranscriberOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomLayout, TextView btnAddTag, Button btnJoinVip,
      CheckBox cbRecordBtn, ImageView editTitle, ImageView ivRecordBtn, TextView joinVipHintTxt,
      LinearLayout layoutContent, RelativeLayout layoutLowVoiceTip, ConstraintLayout layoutNoVipTip,
      RelativeLayout layoutStatus, RelativeLayout layoutWave, TextView lowVoiceTipTxt,
      TextView noVipHintTxt1, TextView noVipHintTxt2, ImageView noVipTipImg,
      RelativeLayout recoardAnimal, RelativeLayout recognizeLayout, RippleView rippleBack,
      RelativeLayout rootLayout, TextView saveBtn, TextView sceneName, ScrollView scrollViewRecord,
      RelativeLayout titleBar, EditTextView titleEdit, TranscriberEditText transcriberEdit,
      TranscriberTickerText transcriberTicker, TextView tvNotStartTips, TextView tvRecordTextCount,
      LinearLayout tvTipsStartRecord, VoiceLineTwoWaveView volumeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnAddTag = btnAddTag;
    this.btnJoinVip = btnJoinVip;
    this.cbRecordBtn = cbRecordBtn;
    this.editTitle = editTitle;
    this.ivRecordBtn = ivRecordBtn;
    this.joinVipHintTxt = joinVipHintTxt;
    this.layoutContent = layoutContent;
    this.layoutLowVoiceTip = layoutLowVoiceTip;
    this.layoutNoVipTip = layoutNoVipTip;
    this.layoutStatus = layoutStatus;
    this.layoutWave = layoutWave;
    this.lowVoiceTipTxt = lowVoiceTipTxt;
    this.noVipHintTxt1 = noVipHintTxt1;
    this.noVipHintTxt2 = noVipHintTxt2;
    this.noVipTipImg = noVipTipImg;
    this.recoardAnimal = recoardAnimal;
    this.recognizeLayout = recognizeLayout;
    this.rippleBack = rippleBack;
    this.rootLayout = rootLayout;
    this.saveBtn = saveBtn;
    this.sceneName = sceneName;
    this.scrollViewRecord = scrollViewRecord;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.transcriberEdit = transcriberEdit;
    this.transcriberTicker = transcriberTicker;
    this.tvNotStartTips = tvNotStartTips;
    this.tvRecordTextCount = tvRecordTextCount;
    this.tvTipsStartRecord = tvTipsStartRecord;
    this.volumeView = volumeView;
  }

  /**
   * Implementations must assign mModel and ask for a rebind; null is accepted and means no model
   * is bound.
   */
  public abstract void setModel(@Nullable RealTimeTranscriberModel model);

  @Nullable
  public RealTimeTranscriberModel getModel() {
    // Returns the last model passed to setModel, or null if none has been set yet.
    return mModel;
  }

  @NonNull
  public static ActivityAudioRealtimeTranscriberOtherBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default component is whatever was registered process-wide through DataBindingUtil, which
    // may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRealtimeTranscriberOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root whose layout params are not
    // resolved against any parent.
    return ViewDataBinding.<ActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_audio_realtime_transcriber_other, null, false, component);
  }

  @NonNull
  public static ActivityAudioRealtimeTranscriberOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the component overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRealtimeTranscriberOtherBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with a null root the flag has no
    // parent to act on.
    return ViewDataBinding.<ActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.activity_audio_realtime_transcriber_other, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view) {
    // Binds an already inflated view tree of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding; it holds only when the
    // view was inflated from this layout id.
    return (ActivityAudioRealtimeTranscriberOtherBinding)bind(component, view, com.sq.tool.record.R.layout.activity_audio_realtime_transcriber_other);
  }
}
