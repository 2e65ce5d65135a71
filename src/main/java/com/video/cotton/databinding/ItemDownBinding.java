/*
 * Binds the item_down layout to a DBDownVideo task and exposes the state icon and the row root;
 * one observed slot lets a subclass track changes to the task.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.DBDownVideo;
import com.wandou.plan.xczj.R;

/**
 * One download task (mDownVideo) with its state icon.
 */
public abstract class ItemDownBinding extends ViewDataBinding {
  /**
   * Icon view for the task state, set once and never null.
   */
  @NonNull
  public final AppCompatImageView stateImageView;
  /**
   * Root row of the task, set once and never null.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Task shown in the row; null is allowed.
   */
  @Bindable
  @Nullable
  public DBDownVideo mDownVideo;

  protected ItemDownBinding(Object _bindingComponent, View _root, AppCompatImageView stateImageView, LinearLayout rootLayout) {
    // One observed local field, slot 0, is reserved for change tracking.
    super(_bindingComponent, _root, 1);
    this.stateImageView = stateImageView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemDownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_down with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_down, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDownBinding bind(@NonNull View view) {
    // The cast requires a view inflated from item_down.
    return (ItemDownBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_down);
  }
}
