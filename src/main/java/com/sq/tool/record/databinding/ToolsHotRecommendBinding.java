/*
 * Holds typed references to the views of the tools_hot_recommend layout and the ToolFragmentModel
 * bound to it, set through setViewModelChild. A subclass fills every view field through the
 * protected constructor and implements setViewModelChild; getViewModelChild returns whatever
 * mViewModelChild holds. The static inflate and bind overloads use the tools_hot_recommend layout
 * id with ViewDataBinding's inflateInternal or bind, passing DataBindingUtil's default component
 * when no component is given.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.ui.fragment.tool.ToolFragmentModel;

public abstract class ToolsHotRecommendBinding extends ViewDataBinding {

    /**
     * A plain View, kept under the name bgView.
     */
    @NonNull
    public final View bgView;
    /**
     * A ConstraintLayout Flow helper, which positions the views it references as one chain or
     * grid.
     */
    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flow2;
    /**
     * A ConstraintLayout Group, whose visibility applies to all the views it references.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group groupRecommend;
    @NonNull
    public final TextView imageToAudioTv;
    @NonNull
    public final TextView imageToTextTv;
    @NonNull
    public final ImageView itemImgToAudio;
    @NonNull
    public final ImageView itemImgToText;
    @NonNull
    public final ImageView itemRecorder;
    @NonNull
    public final ImageView itemRecorderPrompt;
    @NonNull
    public final ImageView itemSimultaneousInterpretation;
    @NonNull
    public final ImageView itemTextToVoice;
    @NonNull
    public final ImageView itemVideoToAudio;
    @NonNull
    public final ImageView itemVideoToText;
    @NonNull
    public final ImageView itemVoiceChangerRecorder;
    @NonNull
    public final ImageView itemVoiceTranslator;
    @NonNull
    public final TextView recordTv;
    @NonNull
    public final TextView textToVoiceTv;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView textView3;
    @NonNull
    public final TextView textView4;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView videoToAudioTv;
    @NonNull
    public final TextView videoToTextTv;
    @NonNull
    public final TextView voiceTranslateTv;
    /**
     * Stored by the subclass's setViewModelChild and returned by getViewModelChild; it is null
     * until a model is set.
     */
    @Bindable
    protected ToolFragmentModel mViewModelChild;

    /**
     * This layout has no included bindings, so the constructor only stores the view references it
     * is given.
     */
    protected ToolsHotRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgView
        , androidx.constraintlayout.helper.widget.Flow flow2
        , androidx.constraintlayout.widget.Group groupRecommend
        , TextView imageToAudioTv
        , TextView imageToTextTv
        , ImageView itemImgToAudio
        , ImageView itemImgToText
        , ImageView itemRecorder
        , ImageView itemRecorderPrompt
        , ImageView itemSimultaneousInterpretation
        , ImageView itemTextToVoice
        , ImageView itemVideoToAudio
        , ImageView itemVideoToText
        , ImageView itemVoiceChangerRecorder
        , ImageView itemVoiceTranslator
        , TextView recordTv
        , TextView textToVoiceTv
        , TextView textView2
        , TextView textView3
        , TextView textView4
        , TextView titleTv
        , TextView videoToAudioTv
        , TextView videoToTextTv
        , TextView voiceTranslateTv
    ) {
        // The base class gets the component, the root and the number of observable local fields
        // the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.flow2 = flow2;
        this.groupRecommend = groupRecommend;
        this.imageToAudioTv = imageToAudioTv;
        this.imageToTextTv = imageToTextTv;
        this.itemImgToAudio = itemImgToAudio;
        this.itemImgToText = itemImgToText;
        this.itemRecorder = itemRecorder;
        this.itemRecorderPrompt = itemRecorderPrompt;
        this.itemSimultaneousInterpretation = itemSimultaneousInterpretation;
        this.itemTextToVoice = itemTextToVoice;
        this.itemVideoToAudio = itemVideoToAudio;
        this.itemVideoToText = itemVideoToText;
        this.itemVoiceChangerRecorder = itemVoiceChangerRecorder;
        this.itemVoiceTranslator = itemVoiceTranslator;
        this.recordTv = recordTv;
        this.textToVoiceTv = textToVoiceTv;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.titleTv = titleTv;
        this.videoToAudioTv = videoToAudioTv;
        this.videoToTextTv = videoToTextTv;
        this.voiceTranslateTv = voiceTranslateTv;
    }

    /**
     * An including binding can pass its model down through this call.
     */
    public abstract void setViewModelChild(@Nullable ToolFragmentModel viewModelChild);
    @Nullable
    public ToolFragmentModel getViewModelChild() {
        return mViewModelChild;
    }

    @NonNull
    public static ToolsHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolsHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload takes an explicit binding component; the non-deprecated overloads supply
        // the default.
        return ViewDataBinding.<ToolsHotRecommendBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.tools_hot_recommend, root, attachToRoot, component);
    }
    @NonNull
    public static ToolsHotRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolsHotRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false, the inflated root gets no layout params from a
        // parent.
        return ViewDataBinding.<ToolsHotRecommendBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.tools_hot_recommend, null, false, component);
    }
    @NonNull
    public static ToolsHotRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolsHotRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding class for this layout id; the result is cast to this
        // type.
        return (ToolsHotRecommendBinding)bind(component, view, com.sq.tool.record.R.layout.tools_hot_recommend);
    }
}
