/*
 * Holds typed handles for the user_icons layout together with a bindable MineFragmentModel slot.
 * The views include eight icon images, a Flow helper, two guidelines and btnOpenVip. A subclass
 * supplies every view through the constructor, which stores them in final fields. The subclass
 * also implements setViewModelChild to record the model and mark the binding dirty. The static
 * inflate and bind methods create or attach a binding for R.layout.user_icons.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.mine.MineFragmentModel;

public abstract class UserIconsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView bgBarVipIv;
    @NonNull
    public final ImageView bgView;
    @NonNull
    public final ConstraintLayout bottomLayout;
    @NonNull
    public final ImageView btnOpenVip;
    @NonNull
    public final ImageView diamondIv;
    @NonNull
    public final Guideline guideEnd;
    @NonNull
    public final Guideline guideStart;
    @NonNull
    public final ImageView icon1Iv;
    @NonNull
    public final ImageView icon2Iv;
    @NonNull
    public final ImageView icon3Iv;
    @NonNull
    public final ImageView icon4Iv;
    @NonNull
    public final ImageView icon5Iv;
    @NonNull
    public final ImageView icon6Iv;
    @NonNull
    public final ImageView icon7Iv;
    @NonNull
    public final ImageView icon8Iv;
    @NonNull
    public final Flow iconsFlow;
    @NonNull
    public final TextView vipDecTv;
    /**
     * Null until setViewModelChild runs. The subclass reads it when binding the btnOpenVip click.
     */
    @Bindable
    protected MineFragmentModel mViewModelChild;

    /**
     * Stores each view argument as given. The parameter order is the contract that the subclass's
     * slot casts must match.
     */
    protected UserIconsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView bgBarVipIv, ImageView bgView, ConstraintLayout bottomLayout
        , ImageView btnOpenVip, ImageView diamondIv, Guideline guideEnd, Guideline guideStart
        , ImageView icon1Iv, ImageView icon2Iv, ImageView icon3Iv, ImageView icon4Iv
        , ImageView icon5Iv, ImageView icon6Iv, ImageView icon7Iv, ImageView icon8Iv, Flow iconsFlow
        , TextView vipDecTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgBarVipIv = bgBarVipIv;
        this.bgView = bgView;
        this.bottomLayout = bottomLayout;
        this.btnOpenVip = btnOpenVip;
        this.diamondIv = diamondIv;
        this.guideEnd = guideEnd;
        this.guideStart = guideStart;
        this.icon1Iv = icon1Iv;
        this.icon2Iv = icon2Iv;
        this.icon3Iv = icon3Iv;
        this.icon4Iv = icon4Iv;
        this.icon5Iv = icon5Iv;
        this.icon6Iv = icon6Iv;
        this.icon7Iv = icon7Iv;
        this.icon8Iv = icon8Iv;
        this.iconsFlow = iconsFlow;
        this.vipDecTv = vipDecTv;
    }

    /**
     * Implemented by the subclass, which also flags the binding for a rebind.
     */
    public abstract void setViewModelChild(@Nullable MineFragmentModel ViewModelChild);

    @Nullable
    public MineFragmentModel getViewModelChild() {
        return mViewModelChild;
    }

    /**
     * Delegates with DataBindingUtil's default component. As with LayoutInflater, the view is
     * added to root only when attachToRoot is true.
     */
    @NonNull
    public static UserIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserIconsBinding>inflateInternal(inflater, R.layout.user_icons, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, using the default component.
     */
    @NonNull
    public static UserIconsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserIconsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserIconsBinding>inflateInternal(inflater, R.layout.user_icons, null, false, component);
    }
    /**
     * Wraps an existing user_icons view rather than inflating a new one.
     */
    public static UserIconsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UserIconsBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserIconsBinding)bind(component, view, R.layout.user_icons);
    }
}
