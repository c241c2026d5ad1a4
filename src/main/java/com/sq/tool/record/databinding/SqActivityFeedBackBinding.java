/*
 * Declares view fields for the sq_activity_feed_back layout and a FeedActivityModel slot, plus
 * static factories. The views are three EditText fields, a title bar, a ripple back button and a
 * save TextView. Overloads without a component look up DataBindingUtil's default component and
 * forward, and the forwarding versions call inflateInternal or bind with the layout id. The
 * subclass assigns the views through the constructor and implements setModel.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.feedback.FeedActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public abstract class SqActivityFeedBackBinding extends ViewDataBinding {
    @NonNull
    public final EditText content;
    @NonNull
    public final EditText email;
    @NonNull
    public final RelativeLayout layoutTitleBar;
    @NonNull
    public final EditText phone;
    @NonNull
    public final RippleView rippleBack;
    @NonNull
    public final TextView savePhoneSeting;
    @NonNull
    public final TextView titleBarText;
    /**
     * The model last passed to setModel; it is null before that.
     */
    @Bindable
    protected FeedActivityModel mModel;

    protected SqActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText content
        , EditText email
        , RelativeLayout layoutTitleBar
        , EditText phone
        , RippleView rippleBack
        , TextView savePhoneSeting
        , TextView titleBarText
    ) {
        // The subclass passes 0 as the local field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.email = email;
        this.layoutTitleBar = layoutTitleBar;
        this.phone = phone;
        this.rippleBack = rippleBack;
        this.savePhoneSeting = savePhoneSeting;
        this.titleBarText = titleBarText;
    }
    /**
     * The subclass marks bit 0x1 dirty and requests a rebind, which rewires the click commands.
     */
    public abstract void setModel(@Nullable FeedActivityModel model);
    @Nullable
    public FeedActivityModel getModel() {
        return mModel;
    }
    @NonNull
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates under the given parent; attachToRoot decides whether the root is added to it.
        return ViewDataBinding.<SqActivityFeedBackBinding>inflateInternal(inflater, R.layout.sq_activity_feed_back, root, attachToRoot, component);
    }

    @NonNull
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SqActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach, so the caller places the root.
        return ViewDataBinding.<SqActivityFeedBackBinding>inflateInternal(inflater, R.layout.sq_activity_feed_back, null, false, component);
    }

    @NonNull
    public static SqActivityFeedBackBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SqActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the result of the base lookup for this layout id, cast to this class.
        return (SqActivityFeedBackBinding) bind(component, view, R.layout.sq_activity_feed_back);
    }
}
