/*
 * Holds typed references to the activity_main layout's views, namely the four bottom navigation
 * entries with their icons and labels, the bottom bars and the IndexViewPager, together with a
 * MainActivityViewModel. Every inflate and bind overload goes through ViewDataBinding with
 * R.layout.activity_main, which produces the concrete subclass. The caller passes the view model
 * with setModel. All view fields are final and set once in the constructor.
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
import com.sq.tool.record.ui.activity.main.MainActivityViewModel;
import com.sq.tool.record.viewpager.IndexViewPager;

@SuppressWarnings("unused")
public abstract class ActivityMainBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgNav1;
    @NonNull
    public final ImageView imgNav2;
    @NonNull
    public final ImageView imgNav3;
    @NonNull
    public final ImageView imgNav4;
    @NonNull
    public final RelativeLayout layoutBottom;
    @NonNull
    public final LinearLayout layoutBottomView;
    @NonNull
    public final IndexViewPager mPager;
    @NonNull
    public final RelativeLayout nav1;
    @NonNull
    public final RelativeLayout nav2;
    @NonNull
    public final RelativeLayout nav3;
    @NonNull
    public final RelativeLayout nav4;
    @NonNull
    public final TextView tvNav1;
    @NonNull
    public final TextView tvNav2;
    @NonNull
    public final TextView tvNav3;
    @NonNull
    public final TextView tvNav4;
    /**
     * Stays null until setModel stores a view model; getModel returns it as stored.
     */
    @Bindable
    protected MainActivityViewModel mModel;

    /**
     * Receives the views in parameter order from the subclass. _localFieldCount tells
     * ViewDataBinding how many observable fields to track.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView imgNav1, ImageView imgNav2, ImageView imgNav3, ImageView imgNav4,
        RelativeLayout layoutBottom, LinearLayout layoutBottomView, IndexViewPager mPager,
        RelativeLayout nav1, RelativeLayout nav2, RelativeLayout nav3, RelativeLayout nav4,
        TextView tvNav1, TextView tvNav2, TextView tvNav3, TextView tvNav4) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgNav1 = imgNav1;
        this.imgNav2 = imgNav2;
        this.imgNav3 = imgNav3;
        this.imgNav4 = imgNav4;
        this.layoutBottom = layoutBottom;
        this.layoutBottomView = layoutBottomView;
        this.mPager = mPager;
        this.nav1 = nav1;
        this.nav2 = nav2;
        this.nav3 = nav3;
        this.nav4 = nav4;
        this.tvNav1 = tvNav1;
        this.tvNav2 = tvNav2;
        this.tvNav3 = tvNav3;
        this.tvNav4 = tvNav4;
    }

    /**
     * The subclass stores the view model and schedules a binding pass, which reattaches the tab
     * commands.
     */
    public abstract void setModel(@Nullable MainActivityViewModel model);

    @Nullable
    public MainActivityViewModel getModel() {
        return mModel;
    }

    /**
     * Uses the default component. With attachToRoot true, the inflated layout becomes a child of
     * root.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts an explicit component and inflates R.layout.activity_main through inflateInternal.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
    }

    /**
     * Has no parent, so it delegates to the form that passes a null root and attachToRoot false.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, using the given component.
     */
    @Deprecated
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
    }

    /**
     * Binds an existing view tree that was inflated from activity_main instead of creating a new
     * one.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the general binding that ViewDataBinding.bind returns to this class.
        return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
    }
}
