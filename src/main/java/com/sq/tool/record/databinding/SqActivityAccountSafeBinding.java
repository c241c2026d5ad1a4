/*
 * Declares the account screen's binding: seven public view handles, a bindable
 * AccountActivityModel slot and factories tied to the sq_activity_account_safe layout. After
 * inflating or binding, callers pass the model to setModel, which the subclass implements by
 * storing it and scheduling a rebind. getModel hands back whatever was last set. Overloads without
 * a component use DataBindingUtil's default component and forward to the deprecated ones that take
 * it.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.account.AccountActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public abstract class SqActivityAccountSafeBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout aboutUs;

    @NonNull
    public final LinearLayout audioOutputFormat;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final TextView phoneName;

    @NonNull
    public final TextView phoneNum;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final TextView titleBarText;

    /**
     * Stays null until setModel runs; the subclass reads this field when it rebinds.
     */
    @Bindable
    protected AccountActivityModel mModel;

    /**
     * Views arrive already cast by the subclass in this fixed order, which must match how the
     * subclass reads its slot array.
     */
    protected SqActivityAccountSafeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout aboutUs
        , LinearLayout audioOutputFormat
        , RelativeLayout layoutTitleBar
        , TextView phoneName
        , TextView phoneNum
        , RippleView rippleBack
        , TextView titleBarText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutUs = aboutUs;
        this.audioOutputFormat = audioOutputFormat;
        this.layoutTitleBar = layoutTitleBar;
        this.phoneName = phoneName;
        this.phoneNum = phoneNum;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable AccountActivityModel model);

    /**
     * Returns the stored reference, which is null before setModel is called.
     */
    @Nullable
    public AccountActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters and the inflated view
        // is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                       boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAccountSafeBinding>inflateInternal(inflater, R.layout.sq_activity_account_safe, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAccountSafeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root comes back detached and without layout parameters from a
        // container.
        return ViewDataBinding.<SqActivityAccountSafeBinding>inflateInternal(inflater, R.layout.sq_activity_account_safe, null, false, component);
    }

    public static SqActivityAccountSafeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAccountSafeBinding bind(@NonNull View view, @Nullable Object component) {
        // Casting assumes the view is the root of an sq_activity_account_safe layout.
        return (SqActivityAccountSafeBinding)bind(component, view, R.layout.sq_activity_account_safe);
    }
}
