/*
 * Holds typed references to the views of the fragment_mine_other layout and the MineFragmentModel
 * bound to it, and offers static factories that inflate or bind that layout. A subclass fills
 * every view field through the protected constructor and implements setModel; getModel returns
 * whatever mModel holds. The inflate and bind overloads that take no component pass
 * DataBindingUtil's default component to the overloads that take one. Those overloads call
 * ViewDataBinding with the fragment_mine_other layout id.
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

import com.sq.tool.record.ui.fragment.mine.MineFragmentModel;

public abstract class FragmentMineOtherBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideEnd;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline guideStart;
    @NonNull
    public final ImageView headBgIv;
    @NonNull
    public final ImageView imgCopy;
    @NonNull
    public final ImageView ivUserImage;
    @NonNull
    public final ImageView ivVip;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutUid;
    /**
     * This is the binding of the included user-icons layout rather than a plain view, so it has
     * its own binding pass and pending state.
     */
    @NonNull
    public final com.sq.tool.record.databinding.UserIconsBinding layoutVipIcons;
    @NonNull
    public final com.sq.tool.record.scrollview.OverScrollLayout overScrollLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * The root view of the layout, a FrameLayout.
     */
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final TextView tvBindPhone;
    @NonNull
    public final TextView tvPreLoginType;
    @NonNull
    public final TextView tvUid;
    @NonNull
    public final TextView tvUserId;
    @NonNull
    public final TextView tvVipEndTime;
    /**
     * Stored by the subclass's setModel and returned by getModel; it is null until a model is set.
     */
    @Bindable
    protected MineFragmentModel mModel;

    /**
     * _localFieldCount tells the base class how many observable local fields the subclass tracks;
     * every view arrives already cast from the mapped binding array.
     */
    protected FragmentMineOtherBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline guideEnd
        , androidx.constraintlayout.widget.Guideline guideStart
        , ImageView headBgIv
        , ImageView imgCopy
        , ImageView ivUserImage
        , ImageView ivVip
        , androidx.constraintlayout.widget.ConstraintLayout layoutUid
        , com.sq.tool.record.databinding.UserIconsBinding layoutVipIcons
        , com.sq.tool.record.scrollview.OverScrollLayout overScrollLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.FrameLayout rootLayout
        , TextView tvBindPhone
        , TextView tvPreLoginType
        , TextView tvUid
        , TextView tvUserId
        , TextView tvVipEndTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.headBgIv = headBgIv;
        this.imgCopy = imgCopy;
        this.ivUserImage = ivUserImage;
        this.ivVip = ivVip;
        this.layoutUid = layoutUid;
        this.layoutVipIcons = layoutVipIcons;
        // This makes this binding the container of the included user-icons binding, so rebind
        // requests from the included binding go through this one.
        setContainedBinding(this.layoutVipIcons);
        this.overScrollLayout = overScrollLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.tvBindPhone = tvBindPhone;
        this.tvPreLoginType = tvPreLoginType;
        this.tvUid = tvUid;
        this.tvUserId = tvUserId;
        this.tvVipEndTime = tvVipEndTime;
    }

    /**
     * Implementations store the model and schedule a rebind; null is allowed.
     */
    public abstract void setModel(@Nullable MineFragmentModel model);
    @Nullable
    public MineFragmentModel getModel() {
        return mModel;
    }

    @NonNull
    public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // This overload takes an explicit binding component; the non-deprecated overloads supply
        // the default.
        return ViewDataBinding.<FragmentMineOtherBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.fragment_mine_other, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineOtherBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attach, the inflated root gets no layout params from a parent.
        return ViewDataBinding.<FragmentMineOtherBinding>inflateInternal(inflater, com.sq.tool.record.R.layout.fragment_mine_other, null, false, component);
    }
    @NonNull
    public static FragmentMineOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMineOtherBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind resolves the binding class for this layout id; the result is cast to this
        // type.
        return (FragmentMineOtherBinding)bind(component, view, com.sq.tool.record.R.layout.fragment_mine_other);
    }
}
