/*
 * Declares the bound view references and the model variable for the real-time transcriber screen,
 * and offers static factories that either inflate layout
 * sq_activity_audio_realtime_transcriber_other or bind to a view already inflated from it. Each
 * factory without a component argument fetches DataBindingUtil's default component and forwards to
 * the deprecated overload that takes one. That overload calls inflateInternal or bind with the
 * layout id. The constructor only stores the 31 views it is handed. Which array slot each view
 * comes from, and which views get click commands, is decided in
 * SqActivityAudioRealtimeTranscriberOtherBindingImpl.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.core.model.RealTimeTranscriberModel;

/**
 * getModel returns mModel as last passed to setModel, or null before any call. setModel is
 * abstract so the concrete class can mark itself dirty and request a rebind whenever the model
 * changes.
 */
public abstract class SqActivityAudioRealtimeTranscriberOtherBinding extends ViewDataBinding {
    /**
     * getter methods
     */
    public RealTimeTranscriberModel getModel() { return mModel; };

    /**
     * setter methods
     */
    public abstract void setModel(@Nullable RealTimeTranscriberModel model);

    /**
     * views
     */
    @NonNull
    public final android.widget.LinearLayout bottomLayout;
    /**
     * Filled from slot 5 and given click value 8 by executeBindings.
     */
    @NonNull
    public final android.widget.TextView btnAddTag;
    /**
     * Filled from slot 9 and given click value 7, the same value layoutNoVipTip receives.
     */
    @NonNull
    public final android.widget.Button btnJoinVip;
    /**
     * Found by id at slot 27; executeBindings attaches no click command to it.
     */
    @NonNull
    public final android.widget.CheckBox cbRecordBtn;
    /**
     * Filled from slot 2 and given click value 5.
     */
    @NonNull
    public final android.widget.ImageView editTitle;
    /**
     * Filled from slot 6 and given click value 1.
     */
    @NonNull
    public final android.widget.ImageView ivRecordBtn;
    @NonNull
    public final android.widget.TextView joinVipHintTxt;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.RelativeLayout layoutLowVoiceTip;
    /**
     * Filled from slot 8 and given click value 7, shared with btnJoinVip.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutNoVipTip;
    @NonNull
    public final android.widget.RelativeLayout layoutStatus;
    @NonNull
    public final android.widget.RelativeLayout layoutWave;
    @NonNull
    public final android.widget.TextView lowVoiceTipTxt;
    @NonNull
    public final android.widget.TextView noVipHintTxt1;
    @NonNull
    public final android.widget.TextView noVipHintTxt2;
    @NonNull
    public final android.widget.ImageView noVipTipImg;
    @NonNull
    public final android.widget.RelativeLayout recoardAnimal;
    @NonNull
    public final android.widget.RelativeLayout recognizeLayout;
    /**
     * Filled from slot 1 and given click value 4.
     */
    @NonNull
    public final com.sq.tool.record.moudle.ui.util.RippleView rippleBack;
    /**
     * This is slot 0 of the bindings array, the root of the inflated layout; it gets no click
     * command.
     */
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * Filled from slot 7 and given click value 3.
     */
    @NonNull
    public final android.widget.TextView saveBtn;
    @NonNull
    public final android.widget.TextView sceneName;
    @NonNull
    public final android.widget.ScrollView scrollViewRecord;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final com.sq.tool.record.moudle.ui.view.EditTextView titleEdit;
    /**
     * Found by id at slot 20; like every view at slots 10 to 32, it is only referenced here and
     * not bound to the model.
     */
    @NonNull
    public final com.sq.tool.record.moudle.ui.view.TranscriberEditText transcriberEdit;
    @NonNull
    public final com.sq.tool.record.moudle.ui.view.TranscriberTickerText transcriberTicker;
    @NonNull
    public final android.widget.TextView tvNotStartTips;
    @NonNull
    public final android.widget.TextView tvRecordTextCount;
    @NonNull
    public final android.widget.LinearLayout tvTipsStartRecord;
    @NonNull
    public final com.sq.tool.record.moudle.ui.view.volume.VoiceLineTwoWaveView volumeView;
    // variables
    @Bindable
    @Nullable
    protected RealTimeTranscriberModel mModel;

    /**
     * The parameters are positional and in alphabetical order of the field names, and the concrete
     * class passes views in that same order, so adding a view means changing both lists together.
     * The concrete class passes 0 for _localFieldCount, meaning no observable fields are watched.
     */
    protected SqActivityAudioRealtimeTranscriberOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout bottomLayout
        , android.widget.TextView btnAddTag
        , android.widget.Button btnJoinVip
        , android.widget.CheckBox cbRecordBtn
        , android.widget.ImageView editTitle
        , android.widget.ImageView ivRecordBtn
        , android.widget.TextView joinVipHintTxt
        , android.widget.LinearLayout layoutContent
        , android.widget.RelativeLayout layoutLowVoiceTip
        , androidx.constraintlayout.widget.ConstraintLayout layoutNoVipTip
        , android.widget.RelativeLayout layoutStatus
        , android.widget.RelativeLayout layoutWave
        , android.widget.TextView lowVoiceTipTxt
        , android.widget.TextView noVipHintTxt1
        , android.widget.TextView noVipHintTxt2
        , android.widget.ImageView noVipTipImg
        , android.widget.RelativeLayout recoardAnimal
        , android.widget.RelativeLayout recognizeLayout
        , com.sq.tool.record.moudle.ui.util.RippleView rippleBack
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView saveBtn
        , android.widget.TextView sceneName
        , android.widget.ScrollView scrollViewRecord
        , android.widget.RelativeLayout titleBar
        , com.sq.tool.record.moudle.ui.view.EditTextView titleEdit
        , com.sq.tool.record.moudle.ui.view.TranscriberEditText transcriberEdit
        , com.sq.tool.record.moudle.ui.view.TranscriberTickerText transcriberTicker
        , android.widget.TextView tvNotStartTips
        , android.widget.TextView tvRecordTextCount
        , android.widget.LinearLayout tvTipsStartRecord
        , com.sq.tool.record.moudle.ui.view.volume.VoiceLineTwoWaveView volumeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Only views are assigned; mModel stays null until setModel is called.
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
     * When attachToRoot is true, the inflated layout is added to root as well as parented to it.
     */
    @NonNull
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is passed unchanged to inflateInternal along with this screen's layout id.
     */
    @NonNull
    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, R.layout.sq_activity_audio_realtime_transcriber_other, root, attachToRoot, component);
    }
    /**
     * Delegates with the default component and no parent.
     */
    @NonNull
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the returned root view is not attached anywhere; the caller
        // must add it.
        return ViewDataBinding.<SqActivityAudioRealtimeTranscriberOtherBinding>inflateInternal(inflater, R.layout.sq_activity_audio_realtime_transcriber_other, null, false, component);
    }

    /**
     * For a view that was already inflated from this layout, for example one set as an activity's
     * content.
     */
    @NonNull
    public static SqActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivityAudioRealtimeTranscriberOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The result of ViewDataBinding.bind is cast, so a binding of another type throws
        // ClassCastException here.
        return (SqActivityAudioRealtimeTranscriberOtherBinding)bind(component, view, R.layout.sq_activity_audio_realtime_transcriber_other);
    }
}
