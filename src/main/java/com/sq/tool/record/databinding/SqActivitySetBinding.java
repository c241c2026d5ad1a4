/*
 * Gives typed access to ten views of the sq_activity_set layout and to a bindable
 * SetingActivityModel. Static inflate and bind factories create instances. The short overloads add
 * DataBindingUtil.getDefaultComponent(), and the deprecated ones pass the fixed layout id to
 * ViewDataBinding. The constructor stores the views in the order received; model writes go through
 * the abstract setModel, and getModel reads mModel back.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.setting.SetingActivityModel;
import com.sq.tool.record.moudle.ui.util.RippleView;

public abstract class SqActivitySetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aboutUs;

  @NonNull
  public final LinearLayout accountSecurity;

  @NonNull
  public final LinearLayout audioOutputFormat;

  @NonNull
  public final CheckBox cbShowWifi;

  @NonNull
  public final LinearLayout exitLayout;

  @NonNull
  public final LinearLayout itemOnlyWifiEnable;

  @NonNull
  public final RelativeLayout layoutTitleBar;

  /**
   * Typed as RippleView, and cbShowWifi as CheckBox, so the layout must declare those classes for
   * the subclass casts to succeed.
   */
  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final TextView tvOnlyWifiEnable;

  /**
   * Set only through a subclass setModel; may be null.
   */
  @Bindable
  protected SetingActivityModel mModel;

  /**
   * The parameter order is fixed, and subclasses must pass views in exactly this sequence.
   */
  protected SqActivitySetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aboutUs, LinearLayout accountSecurity, LinearLayout audioOutputFormat,
      CheckBox cbShowWifi, LinearLayout exitLayout, LinearLayout itemOnlyWifiEnable,
      RelativeLayout layoutTitleBar, RippleView rippleBack, TextView titleBarText,
      TextView tvOnlyWifiEnable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutUs = aboutUs;
    this.accountSecurity = accountSecurity;
    this.audioOutputFormat = audioOutputFormat;
    this.cbShowWifi = cbShowWifi;
    this.exitLayout = exitLayout;
    this.itemOnlyWifiEnable = itemOnlyWifiEnable;
    this.layoutTitleBar = layoutTitleBar;
    this.rippleBack = rippleBack;
    this.titleBarText = titleBarText;
    this.tvOnlyWifiEnable = tvOnlyWifiEnable;
  }

  /**
   * Implementations store the model and schedule a rebind; null is allowed.
   */
  public abstract void setModel(@Nullable SetingActivityModel model);

  @Nullable
  public SetingActivityModel getModel() {
    return mModel;
  }

  /**
   * Forwards root and attachToRoot unchanged, adding the default component.
   */
  @NonNull
  public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * All inflate overloads end here or in the two-argument form below, both tied to
   * sq_activity_set.
   */
  @NonNull
  @Deprecated
  public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivitySetBinding>inflateInternal(inflater, R.layout.sq_activity_set, root, attachToRoot, component);
  }

  /**
   * No parent and attachToRoot false, so the caller must attach getRoot() itself.
   */
  @NonNull
  public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivitySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivitySetBinding>inflateInternal(inflater, R.layout.sq_activity_set, null, false, component);
  }

  /**
   * Default-component form for a view already inflated from sq_activity_set.
   */
  @NonNull
  public static SqActivitySetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must have been inflated from sq_activity_set.
   */
  @NonNull
  @Deprecated
  public static SqActivitySetBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivitySetBinding)bind(component, view, R.layout.sq_activity_set);
  }
}
