/*
 * Holds typed references to the fragment_mine views and the user_icons binding, plus the model
 * field, and offers inflate and bind entry points for R.layout.fragment_mine. The constructor
 * stores what its subclass found in the view tree and registers layoutVipIcons as a child binding.
 * setModel is left abstract so the subclass decides how a new model is marked and rebound. Each
 * overload without a component passes DataBindingUtil.getDefaultComponent() to the deprecated one
 * that takes the component as Object.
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
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel;

/**
 * Binding for fragment_mine, with one bindable MineFragmentModel and the included user_icons.
 */
public abstract class FragmentMineBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivUserImage;
    /**
     * A child binding, not a view; the icon views are reached through it.
     */
    @NonNull
    public final UserIconsBinding layoutVipIcons;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvVipEndTime;
    /**
     * Written by the subclass's setModel; may be null, and getModel returns it as it stands.
     */
    @Bindable
    protected MineFragmentModel mModel;

    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivUserImage
        , UserIconsBinding layoutVipIcons
        , RecyclerView recyclerView
        , TextView tvUid
        , TextView tvUserId
        , TextView tvVipEndTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivUserImage = ivUserImage;
        this.layoutVipIcons = layoutVipIcons;
        // Must follow the assignment above, since it registers that very instance as this
        // binding's child.
        setContainedBinding(this.layoutVipIcons);
        this.recyclerView = recyclerView;
        this.tvUid = tvUid;
        this.tvUserId = tvUserId;
        this.tvVipEndTime = tvVipEndTime;
    }

    public abstract void setModel(@Nullable MineFragmentModel model);
    @Nullable
    public MineFragmentModel getModel() {
        return mModel;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters, and the caller must add the
     * returned root view.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent, so the root gets no container layout parameters until it is added.
     */
    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
    }
    /**
     * Expects a view inflated from fragment_mine, the layout id passed to the library; the result
     * is cast to this type.
     */
    @NonNull
    public static FragmentMineBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
    }
}
