/*
 * Holds typed references to the fragment_home views and the included head binding, plus the model
 * variable; the static inflate and bind methods all end in the library's inflateInternal or bind
 * with R.layout.fragment_home. The constructor only stores the views its subclass found and
 * registers head as a child binding. setModel is left abstract so the subclass can mark the model
 * dirty and request a rebind. Each overload without a component passes
 * DataBindingUtil.getDefaultComponent() to the deprecated overload that takes it as Object.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.sq.banner.VipBanner;
import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.fragment.home.HomeFragmentModel;

/**
 * Binding for fragment_home, with one bindable HomeFragmentModel and the included item_main_head.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final VipBanner convenientBanner;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * A binding of its own rather than a view; its views and bindings are reached through it.
   */
  @NonNull
  public final ItemMainHeadBinding head;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ImageView lottieTitleVip;

  /**
   * Written by the subclass's setModel; may be null, and getModel returns it as it stands.
   */
  @Bindable
  protected HomeFragmentModel mModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, VipBanner convenientBanner, LinearLayout emptyView,
      ItemMainHeadBinding head, RecyclerView list, ImageView logoImg, ImageView lottieTitleVip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.convenientBanner = convenientBanner;
    this.emptyView = emptyView;
    this.head = head;
    // Must follow the assignment of head, since it registers that very instance as a child of this
    // binding.
    setContainedBinding(this.head);
    this.list = list;
    this.logoImg = logoImg;
    this.lottieTitleVip = lottieTitleVip;
  }

  public abstract void setModel(@Nullable HomeFragmentModel model);

  @Nullable
  public HomeFragmentModel getModel() {
    return mModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters, and the caller adds the
   * returned root view itself.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view takes no layout parameters from a container until it
   * is added.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_home, the layout id handed to the library; the result is
   * cast to this type.
   */
  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
