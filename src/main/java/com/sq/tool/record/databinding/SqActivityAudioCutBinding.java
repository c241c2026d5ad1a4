/*
 * Declares the audio cutting screen's binding: sixteen public view handles, among them a
 * ClipsFrameLayout and an AudioPlayButton, plus a bindable CutAudioViewModel slot and factories
 * tied to the sq_activity_audio_cut layout. A subclass supplies the views through the constructor
 * and implements setModel. Callers obtain an instance from inflate or bind, then set the model.
 * The factory overloads without a component delegate with DataBindingUtil's default component to
 * the deprecated ones, which call ViewDataBinding's inflateInternal or bind.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.cut.CutAudioViewModel;
import com.sq.tool.record.moudle.ui.util.AudioPlayButton;
import com.sq.tool.record.moudle.ui.util.RippleView;
import com.sq.tool.record.moudle.ui.view.cut.ClipsFrameLayout;

public abstract class SqActivityAudioCutBinding extends ViewDataBinding {

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final ClipsFrameLayout clipsFrame;

    @NonNull
    public final TextView cutBtn;

    @NonNull
    public final TextView endTimeTxt;

    @NonNull
    public final ImageView handsetIcon;

    @NonNull
    public final ImageView ivEnd;

    @NonNull
    public final ImageView ivStart;

    @NonNull
    public final LinearLayout layoutEditFileName;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final ImageView speedIcon;

    @NonNull
    public final AudioPlayButton startPauseBtn;

    @NonNull
    public final TextView startTimeTxt;

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final TextView titleEdit;

    /**
     * Held as a plain View, so callers needing a specific subtype must cast it.
     */
    @NonNull
    public final View topLine;

    @NonNull
    public final TextView tvFileName;

    /**
     * Null until setModel runs; getModel returns it as is.
     */
    @Bindable
    protected CutAudioViewModel mModel;

    /**
     * Parameters follow the field order, and the subclass must pass its slot views in exactly this
     * sequence. With six TextView and four ImageView parameters, a swapped argument still
     * compiles.
     */
    protected SqActivityAudioCutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelBtn
        , ClipsFrameLayout clipsFrame
        , TextView cutBtn
        , TextView endTimeTxt
        , ImageView handsetIcon
        , ImageView ivEnd
        , ImageView ivStart
        , LinearLayout layoutEditFileName
        , RippleView rippleBack
        , ImageView speedIcon
        , AudioPlayButton startPauseBtn
        , TextView startTimeTxt
        , RelativeLayout titleBar
        , TextView titleEdit
        , View topLine
        , TextView tvFileName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelBtn = cancelBtn;
        this.clipsFrame = clipsFrame;
        this.cutBtn = cutBtn;
        this.endTimeTxt = endTimeTxt;
        this.handsetIcon = handsetIcon;
        this.ivEnd = ivEnd;
        this.ivStart = ivStart;
        this.layoutEditFileName = layoutEditFileName;
        this.rippleBack = rippleBack;
        this.speedIcon = speedIcon;
        this.startPauseBtn = startPauseBtn;
        this.startTimeTxt = startTimeTxt;
        this.titleBar = titleBar;
        this.titleEdit = titleEdit;
        this.topLine = topLine;
        this.tvFileName = tvFileName;
    }

    /**
     * Left abstract here; the implementing subclass decides how the model is stored and when the
     * views refresh.
     */
    public abstract void setModel(@Nullable CutAudioViewModel model);

    @Nullable
    public CutAudioViewModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioCutBinding>inflateInternal(inflater, R.layout.sq_activity_audio_cut, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is used, so the returned root is detached and the caller must add it to a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAudioCutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioCutBinding>inflateInternal(inflater, R.layout.sq_activity_audio_cut, null, false, component);
    }

    public static SqActivityAudioCutBinding bind(@NonNull View view) {
        // Attaches to an existing view tree; the cast in the other overload assumes the view was
        // inflated from sq_activity_audio_cut.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAudioCutBinding bind(@NonNull View view, @Nullable Object component) {
        return (SqActivityAudioCutBinding)bind(component, view, R.layout.sq_activity_audio_cut);
    }
}
