/*
 * Exposes an ImageView, an EditText and a ConstraintLayout from the view_search_fake layout as
 * final fields. It also holds a bindable FileFragmentModel slot that a subclass sets through
 * setViewModelChild. The static inflate and bind methods create or wrap a binding for
 * R.layout.view_search_fake, and the shorter forms supply DataBindingUtil's default component.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel;

public abstract class ViewSearchFakeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imgClearEdit;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final ConstraintLayout viewSearchFake;
    /**
     * Null until a subclass's setViewModelChild stores a model; getViewModelChild returns it
     * unchanged.
     */
    @Bindable
    protected FileFragmentModel mViewModelChild;

    /**
     * Views are stored in the order given, so subclasses must pass them to match this parameter
     * list.
     */
    protected ViewSearchFakeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgClearEdit, EditText searchEdit, ConstraintLayout viewSearchFake) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClearEdit = imgClearEdit;
        this.searchEdit = searchEdit;
        this.viewSearchFake = viewSearchFake;
    }

    public abstract void setViewModelChild(@Nullable FileFragmentModel ViewModelChild);

    @Nullable
    public FileFragmentModel getViewModelChild() {
        return mViewModelChild;
    }

    /**
     * Uses the default component. The view is added to root only when attachToRoot is true.
     */
    @NonNull
    public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewSearchFakeBinding>inflateInternal(inflater, R.layout.view_search_fake, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching.
     */
    @NonNull
    public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewSearchFakeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewSearchFakeBinding>inflateInternal(inflater, R.layout.view_search_fake, null, false, component);
    }
    /**
     * Wraps an already inflated view_search_fake view using the default component.
     */
    public static ViewSearchFakeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewSearchFakeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewSearchFakeBinding)bind(component, view, R.layout.view_search_fake);
    }
}
