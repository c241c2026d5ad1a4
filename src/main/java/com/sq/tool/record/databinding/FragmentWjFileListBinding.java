/*
 * Holds typed references to the views of the fragment_wj_file_list layout and a bindable
 * FileListModel. The views are image views, two RelativeLayouts, an EditText and a RecyclerView.
 * The static inflate and bind overloads create an instance or attach one through inflateInternal
 * or the base bind with R.layout.fragment_wj_file_list. They use
 * DataBindingUtil.getDefaultComponent() when no component is passed. A concrete subclass supplies
 * setModel, which stores the model and schedules the views to refresh.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.moudle.ui.activity.voicetool.FileListModel;

public abstract class FragmentWjFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final ImageView iconSearch;

  @NonNull
  public final ImageView imgClearEdit;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RelativeLayout serachLayout;

  /**
   * getModel reads this field, and only the subclass's setModel writes it. It stays null until a
   * model is set.
   */
  @Bindable
  protected FileListModel mModel;

  /**
   * This layout has no included bindings, so unlike layouts with includes nothing is registered as
   * contained. The views are only stored.
   */
  protected FragmentWjFileListBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ImageView emptyIcon, @NonNull RelativeLayout emptyView,
      @NonNull ImageView iconSearch, @NonNull ImageView imgClearEdit, @NonNull RecyclerView list,
      @NonNull EditText searchEdit, @NonNull RelativeLayout serachLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIcon = emptyIcon;
    this.emptyView = emptyView;
    this.iconSearch = iconSearch;
    this.imgClearEdit = imgClearEdit;
    this.list = list;
    this.searchEdit = searchEdit;
    this.serachLayout = serachLayout;
  }

  public abstract void setModel(@Nullable FileListModel model);

  @Nullable
  public FileListModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes on to the two-argument overload with the default component, which inflates with no
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot the new tree is added to root; root alone only supplies layout params.
    return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentWjFileListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the returned root is detached.
    return ViewDataBinding.<FragmentWjFileListBinding>inflateInternal(inflater, R.layout.fragment_wj_file_list, null, false, component);
  }

  public static FragmentWjFileListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWjFileListBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches to a view of this layout that is already inflated instead of inflating a new one.
    return (FragmentWjFileListBinding)bind(component, view, R.layout.fragment_wj_file_list);
  }
}
