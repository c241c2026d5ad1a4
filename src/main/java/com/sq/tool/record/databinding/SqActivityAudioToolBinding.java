/*
 * Holds the bound views and the model variable for the audio tool screen: a title bar with a back
 * ripple and title text, above a TabLayout and a ViewPager. It also supplies static inflate and
 * bind factories for layout sq_activity_audio_tool. Overloads without a component fetch
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * inflateInternal or bind with the layout id.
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
import com.sq.tool.record.moudle.ui.activity.voicetool.AudioModel;

/**
 * getModel returns the last value given to setModel, or null before that. setModel is abstract, so
 * the concrete class decides how a new model reaches the views.
 */
public abstract class SqActivityAudioToolBinding extends ViewDataBinding {
    /**
     * getter methods
     */
    public AudioModel getModel() { return mModel; };

    /**
     * setter methods
     */
    public abstract void setModel(@Nullable AudioModel model);

    /**
     * views
     */
    @NonNull
    public final android.widget.TextView audioToolTitle;
    @NonNull
    public final com.sq.tool.record.moudle.ui.util.RippleView rippleBack;
    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;
    @NonNull
    public final android.widget.RelativeLayout titleBar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Bindable
    @Nullable
    protected AudioModel mModel;

    /**
     * The views are positional and in alphabetical field order; a caller must pass them in exactly
     * this order. Only views are stored, and mModel stays null.
     */
    protected SqActivityAudioToolBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView audioToolTitle
        , com.sq.tool.record.moudle.ui.util.RippleView rippleBack
        , com.google.android.material.tabs.TabLayout tabLayout
        , android.widget.RelativeLayout titleBar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.audioToolTitle = audioToolTitle;
        this.rippleBack = rippleBack;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAudioToolBinding>inflateInternal(inflater, R.layout.sq_activity_audio_tool, root, attachToRoot, component);
    }
    @NonNull
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivityAudioToolBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false return a detached root view that the caller must add itself.
        return ViewDataBinding.<SqActivityAudioToolBinding>inflateInternal(inflater, R.layout.sq_activity_audio_tool, null, false, component);
    }

    @NonNull
    public static SqActivityAudioToolBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SqActivityAudioToolBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding found for the view, so a binding of another type throws
        // ClassCastException.
        return (SqActivityAudioToolBinding)bind(component, view, R.layout.sq_activity_audio_tool);
    }
}
