/*
 * Holds typed references to the views of the activity_import_audio_other layout, along with the
 * ImportFileModel they show, and gives callers static ways to create or attach the binding. Each
 * inflate and bind overload resolves through ViewDataBinding with
 * R.layout.activity_import_audio_other, which yields the concrete subclass. The caller then sets
 * the model with setModel. This layout shares the model type and several view names with the
 * activity_import_audio binding, but it has its own title bar views (btnTitleBarBack,
 * layoutTitleBar, titleBarText) and a different field set.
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

@SuppressWarnings("unused")
public abstract class ActivityImportAudioOtherBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout btnTitleBarBack;
    @NonNull
    public final ImageView iconSearch;
    @NonNull
    public final ImageView imgClearEdit;
    @NonNull
    public final ImageView ivBtnTitleBarBack;
    @NonNull
    public final RelativeLayout layoutTitleBar;
    @NonNull
    public final EditText searchEdit;
    @NonNull
    public final RelativeLayout searchView;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView titleBarText;
    @NonNull
    public final TextView tvTips;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Stays null until setModel runs in the subclass; getModel hands back whatever was stored,
     * including null.
     */
    @Bindable
    protected ImportFileModel mModel;

    /**
     * Takes views that the subclass already located, in parameter order. _localFieldCount is
     * forwarded to ViewDataBinding as the number of observable fields to track.
     */
    protected ActivityImportAudioOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout btnTitleBarBack, ImageView iconSearch, ImageView imgClearEdit,
        ImageView ivBtnTitleBarBack, RelativeLayout layoutTitleBar, EditText searchEdit,
        RelativeLayout searchView, TabLayout tabLayout, TextView titleBarText, TextView tvTips,
        ViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnTitleBarBack = btnTitleBarBack;
        this.iconSearch = iconSearch;
        this.imgClearEdit = imgClearEdit;
        this.ivBtnTitleBarBack = ivBtnTitleBarBack;
        this.layoutTitleBar = layoutTitleBar;
        this.searchEdit = searchEdit;
        this.searchView = searchView;
        this.tabLayout = tabLayout;
        this.titleBarText = titleBarText;
        this.tvTips = tvTips;
        this.viewPager = viewPager;
    }

    /**
     * Implemented by the subclass, which stores the model and schedules a binding pass.
     */
    public abstract void setModel(@Nullable ImportFileModel model);

    @Nullable
    public ImportFileModel getModel() {
        return mModel;
    }

    /**
     * Relies on the default binding component. With attachToRoot true, the inflated layout is
     * added to root.
     */
    @NonNull
    public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component; inflateInternal inflates R.layout.activity_import_audio_other
     * and returns its binding.
     */
    @Deprecated
    @NonNull
    public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.activity_import_audio_other, root, attachToRoot, component);
    }

    /**
     * Has no parent, so it goes through the form that passes root null and attachToRoot false.
     */
    @NonNull
    public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Also inflates without a parent, and uses the given component instead of the default one.
     */
    @Deprecated
    @NonNull
    public static ActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.activity_import_audio_other, null, false, component);
    }

    /**
     * Binds a view tree that was already inflated from this layout instead of inflating a new one.
     */
    @NonNull
    public static ActivityImportAudioOtherBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityImportAudioOtherBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The general binding returned by ViewDataBinding.bind is cast to this class.
        return (ActivityImportAudioOtherBinding)bind(component, view, R.layout.activity_import_audio_other);
    }
}
