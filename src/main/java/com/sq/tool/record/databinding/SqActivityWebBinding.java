/*
 * Typed view handle for the web page screen. It holds final references to the title text, the back
 * control and the WebView, plus a bindable H5ActivityModel slot. The static inflate overloads
 * build R.layout.sq_activity_web, and the bind overloads wrap an existing tree; both return the
 * subclass instance. That subclass implements setModel, so the model must be set through it for
 * the back control's click command to be wired.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.util.RippleView;
import com.sq.tool.record.moudle.ui.web.activity.H5ActivityModel;

public abstract class SqActivityWebBinding extends ViewDataBinding {
  @NonNull
  public final TextView h5TitleSub;

  @NonNull
  public final RippleView rippleBack;

  @NonNull
  public final WebView webview;

  /**
   * Written only by the subclass's setModel; getModel returns it, or null before any model is set.
   */
  @Bindable
  protected H5ActivityModel mModel;

  /**
   * Parameter order must match the subclass's casts: title text, back control, then WebView.
   */
  protected SqActivityWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView h5TitleSub, RippleView rippleBack, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.h5TitleSub = h5TitleSub;
    this.rippleBack = rippleBack;
    this.webview = webview;
  }

  public abstract void setModel(@Nullable H5ActivityModel model);

  @Nullable
  public H5ActivityModel getModel() {
    return mModel;
  }

  @NonNull
  public static SqActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the root's XML layout params are not resolved against a
    // parent.
    return ViewDataBinding.<SqActivityWebBinding>inflateInternal(inflater, R.layout.sq_activity_web, null, false, component);
  }

  @NonNull
  public static SqActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityWebBinding>inflateInternal(inflater, R.layout.sq_activity_web, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SqActivityWebBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning this layout's binding type.
    return (SqActivityWebBinding)bind(component, view, R.layout.sq_activity_web);
  }
}
