/*
 * Declares typed references to the views of the fragment_file_other layout, an embedded search
 * binding and a FileFragmentModel slot. It also provides the static ways to create or attach the
 * binding. The inflate and bind overloads without a component pass DataBindingUtil's default
 * component to a twin. For inflate, that twin calls inflateInternal with
 * R.layout.fragment_file_other. A subclass finds the views and passes them to the protected
 * constructor. It also implements setModel, which fills mModel for getModel to return.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.sq.tool.record.R;
import com.sq.tool.record.scrollview.OverScrollLayout;
import com.sq.tool.record.ui.fragment.file.FileFragmentModel;

/**
 * Callers work with this abstract type, while FragmentFileOtherBindingImpl does view lookup, click
 * wiring and rebinding.
 */
public abstract class FragmentFileOtherBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addFolderIv;

  @NonNull
  public final TextView addFolderTv;

  @NonNull
  public final ImageView cloudIv;

  @NonNull
  public final TextView cloudTv;

  @NonNull
  public final View divideView1;

  @NonNull
  public final View divideView2;

  @NonNull
  public final LinearLayout emptyView;

  /**
   * The two guidelines are exposed like the other views, though they only position siblings inside
   * rootLayout.
   */
  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @NonNull
  public final ImageView imgNoFile;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView moreTv;

  @NonNull
  public final TextView numbers;

  @NonNull
  public final OverScrollLayout overScrollLayout;

  @NonNull
  public final TextView placeView1;

  @NonNull
  public final TextView placeView2;

  @NonNull
  public final View placeView3;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * This is a nested binding for the included search layout rather than a view, so its views are
   * reached through it.
   */
  @NonNull
  public final ViewSearchFakeBinding searchView;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout titleBarBack;

  @NonNull
  public final ImageView titleBarImportAudio;

  @NonNull
  public final LinearLayout titleBarRootFolder;

  @NonNull
  public final TextView titleBarText;

  @NonNull
  public final LinearLayout titleMenuFileSort;

  @NonNull
  public final LinearLayout titleMenuMultiSelect;

  @NonNull
  public final TextView tvMenuTitle;

  @NonNull
  public final TextView tvRecyclerViewEmpty;

  /**
   * Only setModel in the subclass writes this field, and it stays null until a model is supplied.
   */
  @Bindable
  protected FileFragmentModel mModel;

  /**
   * The views arrive already found and cast, and _localFieldCount sizes the observed-field table
   * (the subclass passes 1, for searchView).
   */
  protected FragmentFileOtherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addFolderIv, TextView addFolderTv, ImageView cloudIv, TextView cloudTv,
      View divideView1, View divideView2, LinearLayout emptyView, Guideline guideEnd,
      Guideline guideStart, ImageView imgNoFile, RecyclerView list, TextView moreTv,
      TextView numbers, OverScrollLayout overScrollLayout, TextView placeView1,
      TextView placeView2, View placeView3, ConstraintLayout rootLayout,
      ViewSearchFakeBinding searchView, RelativeLayout titleBar, LinearLayout titleBarBack,
      ImageView titleBarImportAudio, LinearLayout titleBarRootFolder, TextView titleBarText,
      LinearLayout titleMenuFileSort, LinearLayout titleMenuMultiSelect, TextView tvMenuTitle,
      TextView tvRecyclerViewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFolderIv = addFolderIv;
    this.addFolderTv = addFolderTv;
    this.cloudIv = cloudIv;
    this.cloudTv = cloudTv;
    this.divideView1 = divideView1;
    this.divideView2 = divideView2;
    this.emptyView = emptyView;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
    this.imgNoFile = imgNoFile;
    this.list = list;
    this.moreTv = moreTv;
    this.numbers = numbers;
    this.overScrollLayout = overScrollLayout;
    this.placeView1 = placeView1;
    this.placeView2 = placeView2;
    this.placeView3 = placeView3;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    // Comes after the assignment because this.searchView is null before it, and it ties the
    // include to this binding.
    setContainedBinding(this.searchView);
    this.titleBar = titleBar;
    this.titleBarBack = titleBarBack;
    this.titleBarImportAudio = titleBarImportAudio;
    this.titleBarRootFolder = titleBarRootFolder;
    this.titleBarText = titleBarText;
    this.titleMenuFileSort = titleMenuFileSort;
    this.titleMenuMultiSelect = titleMenuMultiSelect;
    this.tvMenuTitle = tvMenuTitle;
    this.tvRecyclerViewEmpty = tvRecyclerViewEmpty;
  }

  /**
   * The subclass stores the model, flags it dirty and requests a rebind, and null is accepted.
   */
  public abstract void setModel(@Nullable FileFragmentModel model);

  @Nullable
  public FileFragmentModel getModel() {
    // Returns the last model set, or null if none was set.
    return mModel;
  }

  @NonNull
  public static FragmentFileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one was set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_file_other, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root, which also supplies layout
    // params when not null.
    return ViewDataBinding.<FragmentFileOtherBinding>inflateInternal(inflater, R.layout.fragment_file_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_file_other, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentFileOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is not attached and has no container layout params.
    return ViewDataBinding.<FragmentFileOtherBinding>inflateInternal(inflater, R.layout.fragment_file_other, null, false, component);
  }

  public static FragmentFileOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentFileOtherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_file_other.
    return (FragmentFileOtherBinding)bind(component, view, R.layout.fragment_file_other);
  }
}
