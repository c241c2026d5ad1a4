/*
 * Binds the file manager screen layout, exposing seven of its views as public final fields. There
 * is no bindable variable; the inflate and bind factories pass R.layout.sq_activity_file_manager
 * to ViewDataBinding, and a concrete subclass supplies the views through the constructor.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.util.RippleView;

/**
 * Has no model field and no setter, so callers use this object only for direct access to views.
 */
public abstract class SqActivityFileManagerBinding extends ViewDataBinding {
  @NonNull
  public final RippleView back;

  @NonNull
  public final ListView fileListView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final TextView titleEdit;

  @NonNull
  public final TextView tvRootDirectory;

  /**
   * The subclass passes views from its bindings array in this parameter order, so reordering
   * parameters of the same type would attach fields to the wrong views.
   */
  protected SqActivityFileManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RippleView back, ListView fileListView,
      HorizontalScrollView horizontalScrollView, RadioGroup radioGroup, RelativeLayout titleBar,
      TextView titleEdit, TextView tvRootDirectory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.fileListView = fileListView;
    this.horizontalScrollView = horizontalScrollView;
    this.radioGroup = radioGroup;
    this.titleBar = titleBar;
    this.titleEdit = titleEdit;
    this.tvRootDirectory = tvRootDirectory;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated layout is added
   * to root.
   */
  @NonNull
  public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqActivityFileManagerBinding>inflateInternal(inflater, R.layout.sq_activity_file_manager, root, attachToRoot, component);
  }

  @NonNull
  public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place getRoot() in a container.
   */
  @Deprecated
  @NonNull
  public static SqActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqActivityFileManagerBinding>inflateInternal(inflater, R.layout.sq_activity_file_manager, null, false, component);
  }

  public static SqActivityFileManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view tree already inflated from this layout; the cast narrows the base bind result.
   */
  @Deprecated
  public static SqActivityFileManagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (SqActivityFileManagerBinding)bind(component, view, R.layout.sq_activity_file_manager);
  }
}
