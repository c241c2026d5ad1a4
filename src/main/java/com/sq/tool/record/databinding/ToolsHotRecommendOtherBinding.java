/*
 * Declares typed view handles and a bindable ToolFragmentModel slot for the
 * tools_hot_recommend_other layout. Static inflate and bind entry points build a binding for that
 * layout. The view fields are assigned once in the constructor from arguments the subclass
 * supplies. The model is held in mViewModelChild and changed only through the abstract
 * setViewModelChild, so the subclass can mark the binding dirty whenever the model is replaced.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.tool.ToolFragmentModel;

public abstract class ToolsHotRecommendOtherBinding extends ViewDataBinding {

    @NonNull
    public final View bgView;
    @NonNull
    public final Flow flow2;
    @NonNull
    public final ImageView itemTextToVoice;
    @NonNull
    public final ImageView itemVideoToAudio;
    @NonNull
    public final ImageView itemVideoToText;
    @NonNull
    public final TextView textToVoiceTv;
    @NonNull
    public final TextView titleTv;
    @NonNull
    public final TextView videoToAudioTv;
    @NonNull
    public final TextView videoToTextTv;
    /**
     * Stays null until setViewModelChild runs. It is protected so the subclass can write it and
     * read it during its binding pass.
     */
    @Bindable
    protected ToolFragmentModel mViewModelChild;

    /**
     * Each view argument is stored unchanged in its final field. _localFieldCount is handed to
     * ViewDataBinding as the number of observed local fields.
     */
    protected ToolsHotRecommendOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bgView, Flow flow2, ImageView itemTextToVoice, ImageView itemVideoToAudio
        , ImageView itemVideoToText, TextView textToVoiceTv, TextView titleTv, TextView videoToAudioTv
        , TextView videoToTextTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.flow2 = flow2;
        this.itemTextToVoice = itemTextToVoice;
        this.itemVideoToAudio = itemVideoToAudio;
        this.itemVideoToText = itemVideoToText;
        this.textToVoiceTv = textToVoiceTv;
        this.titleTv = titleTv;
        this.videoToAudioTv = videoToAudioTv;
        this.videoToTextTv = videoToTextTv;
    }

    /**
     * Implemented by the subclass, which also records that the bindings need refreshing.
     */
    public abstract void setViewModelChild(@Nullable ToolFragmentModel ViewModelChild);

    @Nullable
    public ToolFragmentModel getViewModelChild() {
        return mViewModelChild;
    }

    /**
     * Uses DataBindingUtil's default component. As with LayoutInflater, the new view is added to
     * root only when attachToRoot is true.
     */
    @NonNull
    public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates R.layout.tools_hot_recommend_other through ViewDataBinding.inflateInternal and
     * returns the binding for it.
     */
    @NonNull
    @Deprecated
    public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ToolsHotRecommendOtherBinding>inflateInternal(inflater, R.layout.tools_hot_recommend_other, root, attachToRoot, component);
    }
    /**
     * Same as the three-argument form with no parent and attachToRoot false, so the view is not
     * attached anywhere.
     */
    @NonNull
    public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ToolsHotRecommendOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ToolsHotRecommendOtherBinding>inflateInternal(inflater, R.layout.tools_hot_recommend_other, null, false, component);
    }
    /**
     * Binds an already inflated view of this layout instead of inflating a new one, using the
     * default component.
     */
    public static ToolsHotRecommendOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ToolsHotRecommendOtherBinding bind(@NonNull View view, @Nullable Object component) {
        return (ToolsHotRecommendOtherBinding)bind(component, view, R.layout.tools_hot_recommend_other);
    }
}
