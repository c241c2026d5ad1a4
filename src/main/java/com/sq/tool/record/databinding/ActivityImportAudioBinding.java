/*
 * Holds typed references to the views of the activity_import_audio layout, together with the
 * ImportFileModel they display, and gives callers the static entry points that create or attach
 * such a binding. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.activity_import_audio, which builds the concrete subclass. A
 * caller then supplies the model through setModel. The view fields are final and set once in the
 * constructor, so a binding keeps pointing at the same view instances for its whole life.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.ui.activity.importfile.ImportFileModel;
import com.sq.tool.record.ui.util.RippleView;

@SuppressWarnings("unused")
public abstract class ActivityImportAudioBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconSearch;
    @NonNull
    public final ImageView imgClearEdit;
    @NonNull
    public final RippleView rippleBack;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RelativeLayout serachLayout;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final RelativeLayout titleBar;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final View view2Layout;
    @NonNull
    public final View view3Layout;
    @NonNull
    public final View viewLayout;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Stays null until the subclass's setModel stores a value; getModel returns it unchanged.
     */
    @Bindable
    protected ImportFileModel mModel;

    /**
     * Receives views already located by the subclass. _localFieldCount is the number of observable
     * fields the binding tracks, and it is passed straight to ViewDataBinding.
     */
    protected ActivityImportAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView iconSearch, ImageView imgClearEdit, RippleView rippleBack, EditText searchEdit,
        RelativeLayout serachLayout, TabLayout tabLayout, RelativeLayout titleBar, TextView tvTips,
        View view2Layout, View view3Layout, View viewLayout, ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconSearch = iconSearch;
        this.imgClearEdit = imgClearEdit;
        this.rippleBack = rippleBack;
        this.searchEdit = searchEdit;
        this.serachLayout = serachLayout;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvTips = tvTips;
        this.view2Layout = view2Layout;
        this.view3Layout = view3Layout;
        this.viewLayout = viewLayout;
        this.viewPager = viewPager;
    }

    /**
     * The subclass both stores the model and marks it dirty, so the click commands get applied
     * again on the next binding pass.
     */
    public abstract void setModel(@Nullable ImportFileModel model);

    @Nullable
    public ImportFileModel getModel() {
        return mModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated layout is added
     * to root, just as with LayoutInflater.
     */
    @NonNull
    public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; inflateInternal inflates R.layout.activity_import_audio and
     * returns the binding tied to it.
     */
    @Deprecated
    @NonNull
    public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, root, attachToRoot, component);
    }

    /**
     * Has no parent, so it delegates to the form that passes a null root and attachToRoot false;
     * root layout parameters that need a parent are therefore not applied.
     */
    @NonNull
    public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImportAudioBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityImportAudioBinding>inflateInternal(inflater, R.layout.activity_import_audio, null, false, component);
    }

    /**
     * Attaches a binding to a view tree already inflated from this layout instead of inflating a
     * new one.
     */
    @NonNull
    public static ActivityImportAudioBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImportAudioBinding bind(@NonNull View view,
        @Nullable Object component) {
        // ViewDataBinding.bind returns the general binding type, so the result is cast to this
        // class.
        return (ActivityImportAudioBinding)bind(component, view, R.layout.activity_import_audio);
    }
}
