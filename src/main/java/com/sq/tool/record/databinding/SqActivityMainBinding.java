/*
 * Gives typed access to the fifteen views of the sq_activity_main layout and to a bindable
 * MainActivityViewModel. The views are four nav containers with their icons and labels, the bottom
 * bar views and an IndexViewPager. Instances come from the static inflate and bind factories: the
 * short overloads add DataBindingUtil.getDefaultComponent() and forward to the deprecated ones,
 * which pass the fixed layout id to ViewDataBinding. The constructor stores the views in the order
 * the subclass passes them. setModel is left abstract so the subclass can mark the model dirty and
 * schedule a rebind.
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
import com.sq.tool.record.moudle.ui.activity.main.MainActivityViewModel;
import com.sq.tool.record.moudle.ui.viewpager.IndexViewPager;

public abstract class SqActivityMainBinding extends ViewDataBinding {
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

  /**
   * Typed as IndexViewPager, so the layout must declare that class for the subclass cast to
   * succeed.
   */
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
   * Written only through a subclass setModel; getModel returns the last value, possibly null.
   */
  @Bindable
  protected MainActivityViewModel mModel;

  /**
   * Parameters arrive in this order: icons, bottom bar views, pager, nav containers, labels. A
   * subclass must supply them in exactly this sequence.
   */
  protected SqActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
   * Implementations must store the model and request a rebind; passing null is allowed.
   */
  public abstract void setModel(@Nullable MainActivityViewModel model);

  @Nullable
  public MainActivityViewModel getModel() {
    return mModel;
  }

  /**
   * root and attachToRoot are handed through to layout inflation unchanged, with the default
   * component.
   */
  @NonNull
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes an explicit binding component. All inflate overloads end here or in the two-argument
   * form below, both tied to sq_activity_main.
   */
  @NonNull
  @Deprecated
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityMainBinding>inflateInternal(inflater, R.layout.sq_activity_main, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent and attachToRoot false, so the caller must attach getRoot()
   * itself.
   */
  @NonNull
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityMainBinding>inflateInternal(inflater, R.layout.sq_activity_main, null, false, component);
  }

  /**
   * For a view already inflated from sq_activity_main, using the default component.
   */
  @NonNull
  public static SqActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view came from sq_activity_main, the layout id passed along.
   */
  @NonNull
  @Deprecated
  public static SqActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivityMainBinding)bind(component, view, R.layout.sq_activity_main);
  }
}
