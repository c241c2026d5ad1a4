/*
 * Typed access to views of the fragment_file layout and to the FileFragmentModel variable bound to
 * it. The static inflate and bind methods pass the layout id to ViewDataBinding, which builds the
 * concrete subclass. That subclass passes the found views into the protected constructor, which
 * stores them in final fields. The included search bar arrives as its own binding and is
 * registered as a child. Subclasses implement setModel and write mModel, which getModel returns.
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
import com.sq.tool.record.moudle.ui.fragment.file.FileFragmentModel;
import com.sq.tool.record.scrollview.OverScrollLayout;

public abstract class FragmentFileBinding extends ViewDataBinding {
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
   * A nested binding for the included search bar rather than a View; its own fields reach the
   * views inside it.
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
   * Written only by the subclass setModel; null until a model is set.
   */
  @Bindable
  protected FileFragmentModel mModel;

  protected FragmentFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addFolderIv, TextView addFolderTv, ImageView cloudIv, TextView cloudTv,
      View divideView1, View divideView2, LinearLayout emptyView, Guideline guideEnd,
      Guideline guideStart, ImageView imgNoFile, RecyclerView list, TextView moreTv,
      TextView numbers, OverScrollLayout overScrollLayout, TextView placeView1,
      TextView placeView2, View placeView3, ConstraintLayout rootLayout, ViewSearchFakeBinding searchView,
      RelativeLayout titleBar, LinearLayout titleBarBack, ImageView titleBarImportAudio,
      LinearLayout titleBarRootFolder, TextView titleBarText, LinearLayout titleMenuFileSort,
      LinearLayout titleMenuMultiSelect, TextView tvMenuTitle, TextView tvRecyclerViewEmpty) {
    // _localFieldCount is the number of observable fields the subclass watches.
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
    // Registering the included binding as contained routes rebind requests from the search bar
    // through this binding.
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
   * The subclass stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setModel(@Nullable FileFragmentModel model);

  @Nullable
  public FileFragmentModel getModel() {
    return mModel;
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent; root supplies layout params, and attachToRoot decides
    // whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_file and returns the binding created for its
    // root.
    return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view gets no parent layout params and the caller must
    // attach it.
    return ViewDataBinding.<FragmentFileBinding>inflateInternal(inflater, R.layout.fragment_file, null, false, component);
  }

  public static FragmentFileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFileBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_file layout; the cast assumes bind maps that layout
    // to this binding type.
    return (FragmentFileBinding)bind(component, view, R.layout.fragment_file);
  }
}
