/*
 * Holds typed references to seven views of the activity_file_manager layout and offers static ways
 * to inflate that layout or bind an existing view. No data variable is declared, so the binding
 * serves only as a typed view lookup. The subclass fills the fields through the protected
 * constructor.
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
import com.sq.tool.record.ui.util.RippleView;

public abstract class ActivityFileManagerBinding extends ViewDataBinding {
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
   * Views arrive in alphabetical field order after the component, the root and the local field
   * count; the subclass passes a count of 0.
   */
  protected ActivityFileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RippleView back, ListView fileListView, HorizontalScrollView horizontalScrollView,
      RadioGroup radioGroup, RelativeLayout titleBar, TextView titleEdit,
      TextView tvRootDirectory) {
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
   * Uses DataBindingUtil's current default component, and attaches the result to root when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ActivityFileManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_manager, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add the returned root to a
   * window or view.
   */
  @Deprecated
  @NonNull
  public static ActivityFileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityFileManagerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_file_manager, null, false, component);
  }

  public static ActivityFileManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view already inflated from activity_file_manager instead of inflating a new tree,
   * casting the result to this type.
   */
  @Deprecated
  public static ActivityFileManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityFileManagerBinding)bind(component, view, R.layout.activity_file_manager);
  }
}
