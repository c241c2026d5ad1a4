/*
 * Declares the seven view fields and the CancelAccountActivityModel slot for the
 * sq_activity_cancel_h5 layout, plus static factories to create an instance or attach one to an
 * existing view. Overloads without a component fetch DataBindingUtil's default component and
 * forward to the ones that take it. Those call inflateInternal or bind with the layout id. A
 * subclass fills the fields through the constructor and implements setModel.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.cancelaccount.CancelAccountActivityModel;

public abstract class SqActivityCancelH5Binding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnTitleBarBack;
    @NonNull
    public final ImageView ivBtnTitleBarBack;
    @NonNull
    public final RelativeLayout layoutTitleBar;
    @NonNull
    public final TextView titleBarText;
    @NonNull
    public final TextView webview;
    @NonNull
    public final ImageView yyCheck;
    @NonNull
    public final TextView zhuxiaoBtn;
    /**
     * The last model given to setModel, which getModel returns; it is null until one is set.
     */
    @Bindable
    protected CancelAccountActivityModel mModel;

    protected SqActivityCancelH5Binding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout btnTitleBarBack
        , ImageView ivBtnTitleBarBack
        , RelativeLayout layoutTitleBar
        , TextView titleBarText
        , TextView webview
        , ImageView yyCheck
        , TextView zhuxiaoBtn
    ) {
        // The subclass passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTitleBarBack = btnTitleBarBack;
        this.ivBtnTitleBarBack = ivBtnTitleBarBack;
        this.layoutTitleBar = layoutTitleBar;
        this.titleBarText = titleBarText;
        this.webview = webview;
        this.yyCheck = yyCheck;
        this.zhuxiaoBtn = zhuxiaoBtn;
    }
    /**
     * The implementation stores the model, marks it dirty, notifies property id 1 and requests a
     * rebind.
     */
    public abstract void setModel(@Nullable CancelAccountActivityModel model);
    @Nullable
    public CancelAccountActivityModel getModel() {
        return mModel;
    }
    @NonNull
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent is used only for layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SqActivityCancelH5Binding>inflateInternal(inflater, R.layout.sq_activity_cancel_h5, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityCancelH5Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and no attach, so the caller must add the returned root to a view tree.
        return ViewDataBinding.<SqActivityCancelH5Binding>inflateInternal(inflater, R.layout.sq_activity_cancel_h5, null, false, component);
    }

    @NonNull
    public static SqActivityCancelH5Binding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout rather than inflating another one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityCancelH5Binding bind(@NonNull View view, @Nullable Object component) {
        return (SqActivityCancelH5Binding) bind(component, view, R.layout.sq_activity_cancel_h5);
    }
}
