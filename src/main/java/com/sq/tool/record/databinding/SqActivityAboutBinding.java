/*
 * Declares the about screen's binding: public handles to six views, a bindable AboutActivityModel
 * slot and static factories tied to the sq_activity_about layout. Callers inflate or bind through
 * these factories, then hand in a model through setModel, which the subclass implements and which
 * triggers a rebind. getModel returns the last model set. The overloads without a component fall
 * back to DataBindingUtil's default component.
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
import com.sq.tool.record.moudle.ui.activity.about.AboutActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public abstract class SqActivityAboutBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout btnPrivateLink;

    @NonNull
    public final LinearLayout btnServerProtocol;

    @NonNull
    public final RelativeLayout layoutTitleBar;

    @NonNull
    public final RippleView rippleBack;

    @NonNull
    public final TextView titleBarText;

    @NonNull
    public final TextView tvAppVersion;

    /**
     * Null until setModel is called; the subclass reads this field each time it rebinds.
     */
    @Bindable
    protected AboutActivityModel mModel;

    /**
     * The subclass passes the views it resolved from the layout, and each one is stored once in a
     * final field.
     */
    protected SqActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout btnPrivateLink
        , LinearLayout btnServerProtocol
        , RelativeLayout layoutTitleBar
        , RippleView rippleBack
        , TextView titleBarText
        , TextView tvAppVersion
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPrivateLink = btnPrivateLink;
        this.btnServerProtocol = btnServerProtocol;
        this.layoutTitleBar = layoutTitleBar;
        this.rippleBack = rippleBack;
        this.titleBarText = titleBarText;
        this.tvAppVersion = tvAppVersion;
    }

    /**
     * The subclass implements this by storing the model, marking it dirty and scheduling a rebind.
     */
    public abstract void setModel(@Nullable AboutActivityModel model);

    @Nullable
    public AboutActivityModel getModel() {
        return mModel;
    }

    @NonNull
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated root is added to root; otherwise root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                 boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityAboutBinding>inflateInternal(inflater, R.layout.sq_activity_about, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityAboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the root comes back detached and the caller adds it to a
        // window or container.
        return ViewDataBinding.<SqActivityAboutBinding>inflateInternal(inflater, R.layout.sq_activity_about, null, false, component);
    }

    public static SqActivityAboutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityAboutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of an sq_activity_about layout.
        return (SqActivityAboutBinding)bind(component, view, R.layout.sq_activity_about);
    }
}
