/*
 * Declares the view handles of the voice background item and the static entry points that create
 * its binding, either by inflating the item_voice_bg layout or by attaching to a view already
 * inflated from it. Each inflate and bind overload without a component argument delegates to the
 * deprecated overload with DataBindingUtil's default component. Those overloads then call
 * ViewDataBinding's inflateInternal or bind with this layout's resource id.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public abstract class ItemVoiceBgBinding extends ViewDataBinding {

    @NonNull
    public final ImageView btnPlay;

    @NonNull
    public final ImageView imgCheck;

    @NonNull
    public final TextView size;

    @NonNull
    public final TextView title;

    /**
     * The subclass supplies the views already cast; _localFieldCount goes straight to
     * ViewDataBinding as the number of observed fields.
     */
    protected ItemVoiceBgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView btnPlay
        , ImageView imgCheck
        , TextView size
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPlay = btnPlay;
        this.imgCheck = imgCheck;
        this.size = size;
        this.title = title;
    }

    @NonNull
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                             boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, root, attachToRoot, component);
    }

    @NonNull
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemVoiceBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemVoiceBgBinding>inflateInternal(inflater, R.layout.item_voice_bg, null, false, component);
    }

    public static ItemVoiceBgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemVoiceBgBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view is the root of an item_voice_bg layout.
        return (ItemVoiceBgBinding)bind(component, view, R.layout.item_voice_bg);
    }
}
