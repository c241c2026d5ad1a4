/*
 * Abstract binding for the sq_file_item layout, holding twenty-two of its views as final fields:
 * text views, icons, a seek bar and the nested layouts that group them. The static inflate and
 * bind factories all resolve to ViewDataBinding.inflateInternal or the base bind with
 * R.layout.sq_file_item. The overloads without a component use DataBindingUtil's default one. The
 * generated implementation finds the views and passes them to the protected constructor. Callers
 * then read or change the views directly, since the binding sets no values itself.
 */
package com.sq.tool.record.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sq.tool.record.R;

public abstract class SqFileItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView createTime;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ImageView isNew;

  /**
   * itemRoot is the layout's root view: the implementation fills it from slot 0 of the bindings
   * array, where mapBindings puts the root.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final ImageView ivGuideEnd;

  @NonNull
  public final ImageView ivGuideStart;

  @NonNull
  public final LinearLayout layoutInfo;

  @NonNull
  public final LinearLayout layoutLabels;

  /**
   * This is the only ConstraintLayout field, so this binding needs the androidx constraintlayout
   * library on the classpath.
   */
  @NonNull
  public final ConstraintLayout layoutPlay;

  @NonNull
  public final ImageView more;

  @NonNull
  public final ImageView operationIcon;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView tvFileSize;

  @NonNull
  public final TextView tvFileState;

  @NonNull
  public final TextView tvGuide2;

  @NonNull
  public final TextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvLabel3;

  @NonNull
  public final TextView tvPlayDuration;

  @NonNull
  public final TextView tvPlayTime;

  /**
   * Arguments follow field-name order, not layout order. The implementation must cast each slot to
   * the type expected at its position, or construction fails with a ClassCastException.
   */
  protected SqFileItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView createTime, TextView duration, TextView fileName, ImageView isNew,
      LinearLayout itemRoot, ImageView ivGuideEnd, ImageView ivGuideStart, LinearLayout layoutInfo,
      LinearLayout layoutLabels, ConstraintLayout layoutPlay, ImageView more,
      ImageView operationIcon, SeekBar seekBar, ImageView share, TextView tvFileSize,
      TextView tvFileState, TextView tvGuide2, TextView tvLabel1, TextView tvLabel2,
      TextView tvLabel3, TextView tvPlayDuration, TextView tvPlayTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.createTime = createTime;
    this.duration = duration;
    this.fileName = fileName;
    this.isNew = isNew;
    this.itemRoot = itemRoot;
    this.ivGuideEnd = ivGuideEnd;
    this.ivGuideStart = ivGuideStart;
    this.layoutInfo = layoutInfo;
    this.layoutLabels = layoutLabels;
    this.layoutPlay = layoutPlay;
    this.more = more;
    this.operationIcon = operationIcon;
    this.seekBar = seekBar;
    this.share = share;
    this.tvFileSize = tvFileSize;
    this.tvFileState = tvFileState;
    this.tvGuide2 = tvGuide2;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvLabel3 = tvLabel3;
    this.tvPlayDuration = tvPlayDuration;
    this.tvPlayTime = tvPlayTime;
  }

  /**
   * Inflates a new tree of this layout; root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_item, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SqFileItemBinding>inflateInternal(inflater, R.layout.sq_file_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.sq_file_item, null, false, component)
   */
  @NonNull
  @Deprecated
  public static SqFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SqFileItemBinding>inflateInternal(inflater, R.layout.sq_file_item, null, false, component);
  }

  /**
   * Binds an existing, already inflated view instead of inflating a new one.
   */
  public static SqFileItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static SqFileItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind pick the generated implementation for this layout.
    return (SqFileItemBinding)bind(component, view, R.layout.sq_file_item);
  }
}
