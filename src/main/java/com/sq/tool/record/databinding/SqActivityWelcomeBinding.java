package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

/**
 * Binding for the sq_activity_welcome layout. Each public field holds a view with an id in that
 * layout, and the fields are final, so they always point at the views found when the binding was
 * created.
 */
public abstract class SqActivityWelcomeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adIv;

  @NonNull
  public final ImageView startId;

  /**
   * The subclass passes the views in. The local field count is the number of observable fields the
   * layout watches. The subclass passes zero, so no observable fields are tracked.
   */
  protected SqActivityWelcomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView adIv, ImageView startId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adIv = adIv;
    this.startId = startId;
  }

  @NonNull
  public static SqActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so an app-wide DataBindingComponent set through DataBindingUtil
    // still applies on this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_activity_welcome, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SqActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated views are added to root. When root is null, the
    // layout params of the layout root are not resolved against a parent.
    return ViewDataBinding.<SqActivityWelcomeBinding>inflateInternal(inflater, R.layout.sq_activity_welcome, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_activity_welcome, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SqActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view itself.
    return ViewDataBinding.<SqActivityWelcomeBinding>inflateInternal(inflater, R.layout.sq_activity_welcome, null, false, component);
  }

  public static SqActivityWelcomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SqActivityWelcomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from sq_activity_welcome. A view from
    // another layout would make the binding lookup fail.
    return (SqActivityWelcomeBinding)bind(component, view, R.layout.sq_activity_welcome);
  }
}
