/*
 * Base binding for the take_vip_layout screen. It exposes the screen's views as final fields,
 * keeps the bound TakeVipModel in mModel, and offers static factories to inflate that layout or
 * wrap a view already inflated from it. The subclass implements setModel, which stores the model,
 * marks it dirty and, on rebind, wires click commands from the model onto four of these views. The
 * usual order is inflate or bind, then setModel, then the rebind pass.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sq.banner.VipBanner;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.takevip.TakeVipModel;

public abstract class TakeVipLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  /**
   * This view, btnPay, layoutAliPay and layoutWechatPay are the only ones the subclass gives click
   * handlers from the model. The remaining fields carry no expressions and are driven from code.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ConstraintLayout btnCommonMark;

  @NonNull
  public final ConstraintLayout btnForeverVip;

  @NonNull
  public final ConstraintLayout btnMonthVip;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final ConstraintLayout btnTqMark;

  @NonNull
  public final ImageView cbAliPay;

  @NonNull
  public final ImageView cbWechatPay;

  @NonNull
  public final VipBanner convenientBanner;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final LinearLayout couponHintLayoutAccept;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivVipCorner2;

  @NonNull
  public final ImageView ivWechatPay;

  @NonNull
  public final LinearLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutWechatPay;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final RelativeLayout titleTop;

  @NonNull
  public final TextView tvAcceptPrice;

  @NonNull
  public final TextView tvCommonMark;

  @NonNull
  public final ImageView tvCommonMarkImg;

  @NonNull
  public final TextView tvForeverVip1;

  @NonNull
  public final TextView tvForeverVip2;

  @NonNull
  public final TextView tvForeverVip3;

  @NonNull
  public final TextView tvForeverVip4;

  @NonNull
  public final TextView tvMonthVip1;

  @NonNull
  public final TextView tvMonthVip1Price;

  @NonNull
  public final TextView tvMonthVip4;

  @NonNull
  public final TextView tvTqMark;

  @NonNull
  public final ImageView tvTqMarkImg;

  @Bindable
  protected TakeVipModel mModel;

  /**
   * Receives every view in a fixed order that the subclass must match when casting its bindings
   * array. The fields are set once here and cannot change afterwards.
   */
  protected TakeVipLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ImageView btnClose, ConstraintLayout btnCommonMark,
      ConstraintLayout btnForeverVip, ConstraintLayout btnMonthVip, TextView btnPay,
      ConstraintLayout btnTqMark, ImageView cbAliPay, ImageView cbWechatPay,
      VipBanner convenientBanner, CoordinatorLayout coordinator, LinearLayout couponHintLayoutAccept,
      ImageView ivAliPay, ImageView ivVipCorner2, ImageView ivWechatPay, LinearLayout layoutAliPay,
      LinearLayout layoutBottom, LinearLayout layoutWechatPay, RecyclerView mainList,
      TextView titleBarText, RelativeLayout titleTop, TextView tvAcceptPrice, TextView tvCommonMark,
      ImageView tvCommonMarkImg, TextView tvForeverVip1, TextView tvForeverVip2,
      TextView tvForeverVip3, TextView tvForeverVip4, TextView tvMonthVip1,
      TextView tvMonthVip1Price, TextView tvMonthVip4, TextView tvTqMark, ImageView tvTqMarkImg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.btnClose = btnClose;
    this.btnCommonMark = btnCommonMark;
    this.btnForeverVip = btnForeverVip;
    this.btnMonthVip = btnMonthVip;
    this.btnPay = btnPay;
    this.btnTqMark = btnTqMark;
    this.cbAliPay = cbAliPay;
    this.cbWechatPay = cbWechatPay;
    this.convenientBanner = convenientBanner;
    this.coordinator = coordinator;
    this.couponHintLayoutAccept = couponHintLayoutAccept;
    this.ivAliPay = ivAliPay;
    this.ivVipCorner2 = ivVipCorner2;
    this.ivWechatPay = ivWechatPay;
    this.layoutAliPay = layoutAliPay;
    this.layoutBottom = layoutBottom;
    this.layoutWechatPay = layoutWechatPay;
    this.mainList = mainList;
    this.titleBarText = titleBarText;
    this.titleTop = titleTop;
    this.tvAcceptPrice = tvAcceptPrice;
    this.tvCommonMark = tvCommonMark;
    this.tvCommonMarkImg = tvCommonMarkImg;
    this.tvForeverVip1 = tvForeverVip1;
    this.tvForeverVip2 = tvForeverVip2;
    this.tvForeverVip3 = tvForeverVip3;
    this.tvForeverVip4 = tvForeverVip4;
    this.tvMonthVip1 = tvMonthVip1;
    this.tvMonthVip1Price = tvMonthVip1Price;
    this.tvMonthVip4 = tvMonthVip4;
    this.tvTqMark = tvTqMark;
    this.tvTqMarkImg = tvTqMarkImg;
  }

  /**
   * The implementation stores the model and schedules a rebind; writing mModel directly would not
   * schedule one.
   */
  public abstract void setModel(@Nullable TakeVipModel model);

  @Nullable
  public TakeVipModel getModel() {
    return mModel;
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates take_vip_layout into root according to attachToRoot and returns
    // that layout's binding.
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TakeVipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TakeVipLayoutBinding>inflateInternal(inflater, R.layout.take_vip_layout, null, false, component);
  }

  public static TakeVipLayoutBinding bind(@NonNull View view) {
    // Wraps an existing view; the model stays unset until setModel is called.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TakeVipLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout resource selecting this type's subclass.
    return (TakeVipLayoutBinding)bind(component, view, R.layout.take_vip_layout);
  }
}
