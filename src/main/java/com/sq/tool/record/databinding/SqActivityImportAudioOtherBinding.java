/*
 * Gives typed access to the views of the sq_activity_import_audio_other layout and to its bindable
 * model, and leaves model writes to a subclass. Callers get an instance through the static inflate
 * or bind factories. Each shorter overload adds DataBindingUtil.getDefaultComponent() and forwards
 * to a longer one, which hands the fixed layout id to ViewDataBinding. The constructor only stores
 * the eleven views it receives, so its parameter order must match what the subclass pulls out of
 * the mapped view array.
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
import com.sq.tool.record.moudle.ui.activity.importfile.ImportFileModel;

public abstract class SqActivityImportAudioOtherBinding extends ViewDataBinding {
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
   * Assigned only through setModel in a subclass, which also flags it dirty; getModel returns the
   * last value set, which may be null.
   */
  @Bindable
  protected ImportFileModel mModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The views arrive already cast, in the same
   * order as the fields above.
   */
  protected SqActivityImportAudioOtherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout btnTitleBarBack, ImageView iconSearch,
      ImageView imgClearEdit, ImageView ivBtnTitleBarBack, RelativeLayout layoutTitleBar,
      EditText searchEdit, RelativeLayout searchView, TabLayout tabLayout, TextView titleBarText,
      TextView tvTips, ViewPager viewPager) {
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
   * Implementations store the model and schedule a rebind; a null model is accepted.
   */
  public abstract void setModel(@Nullable ImportFileModel model);

  @Nullable
  public ImportFileModel getModel() {
    return mModel;
  }

  /**
   * root and attachToRoot pass through to layout inflation unchanged, with the default component
   * added.
   */
  @NonNull
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the two-argument form below, and both name the same layout
   * resource.
   */
  @NonNull
  @Deprecated
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.sq_activity_import_audio_other, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() to a
   * hierarchy itself.
   */
  @NonNull
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityImportAudioOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityImportAudioOtherBinding>inflateInternal(inflater, R.layout.sq_activity_import_audio_other, null, false, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  @NonNull
  public static SqActivityImportAudioOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view passed in must come from
   * sq_activity_import_audio_other.
   */
  @NonNull
  @Deprecated
  public static SqActivityImportAudioOtherBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SqActivityImportAudioOtherBinding)bind(component, view, R.layout.sq_activity_import_audio_other);
  }
}
