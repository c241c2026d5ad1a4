/*
 * Declares typed references to the views of the fragment_home_other layout: a banner, an app bar
 * with a toolbar, a scroll view, a list with an empty state and an embedded head binding. It also
 * holds a HomeFragmentModel slot. The static inflate and bind overloads fetch the default
 * component from DataBindingUtil. They then go through inflateInternal or bind with
 * R.layout.fragment_home_other. A subclass supplies the views through the protected constructor
 * and implements setModel, and getModel returns mModel.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.sq.tool.record.R;
import com.sq.tool.record.ui.fragment.home.HomeFragmentModel;

/**
 * Callers hold this abstract type, while view lookup and rebinding belong to a concrete subclass.
 */
public abstract class FragmentHomeOtherBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appbarlayout;

  @NonNull
  public final ConvenientBanner convenientBanner;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * This is the binding of the included head layout rather than a view, so the head's views are
   * reached through it.
   */
  @NonNull
  public final ItemMainHeadBinding head;

  @NonNull
  public final ImageView imgNoFile;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView logoImg;

  @NonNull
  public final ImageView lottieTitleVip;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stays null until setModel stores a model.
   */
  @Bindable
  protected HomeFragmentModel mModel;

  /**
   * The views arrive in parameter order, already found and cast, and _localFieldCount sizes the
   * observed-field table.
   */
  protected FragmentHomeOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbarlayout, ConvenientBanner convenientBanner,
      CoordinatorLayout coordinatorLayout, LinearLayout emptyView, ItemMainHeadBinding head,
      ImageView imgNoFile, RecyclerView list, ImageView logoImg, ImageView lottieTitleVip,
      NestedScrollView nestedScrollView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbarlayout = appbarlayout;
    this.convenientBanner = convenientBanner;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyView = emptyView;
    this.head = head;
    // Comes after the assignment because this.head is null before it, and it ties the include to
    // this binding.
    setContainedBinding(this.head);
    this.imgNoFile = imgNoFile;
    this.list = list;
    this.logoImg = logoImg;
    this.lottieTitleVip = lottieTitleVip;
    this.nestedScrollView = nestedScrollView;
    this.toolbar = toolbar;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and applied, and null is
   * allowed.
   */
  public abstract void setModel(@Nullable HomeFragmentModel model);

  @Nullable
  public HomeFragmentModel getModel() {
    // Returns the last model stored, or null.
    return mModel;
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_other, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which also supplies layout
    // params when not null.
    return ViewDataBinding.<FragmentHomeOtherBinding>inflateInternal(inflater, R.layout.fragment_home_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_home_other, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and gets no container layout params.
    return ViewDataBinding.<FragmentHomeOtherBinding>inflateInternal(inflater, R.layout.fragment_home_other, null, false, component);
  }

  public static FragmentHomeOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentHomeOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_home_other.
    return (FragmentHomeOtherBinding)bind(component, view, R.layout.fragment_home_other);
  }
}
