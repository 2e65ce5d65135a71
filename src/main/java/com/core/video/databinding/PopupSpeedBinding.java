/*
 * Wraps popup_speed, whose only named view is the RecyclerView. The caller sets its adapter and
 * layout manager, since nothing is bound from data. inflate and bind return the generated
 * subclass.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.core.video.R;

/**
 * List of play speeds or screen ratios.
 */
public abstract class PopupSpeedBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerSpeed;

  protected PopupSpeedBinding(Object _bindingComponent, View _root, RecyclerView recyclerSpeed) {
    // No observable model is watched.
    super(_bindingComponent, _root, 0);
    this.recyclerSpeed = recyclerSpeed;
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_speed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back without a parent; the caller attaches it.
    return inflate(inflater, null, false);
  }

  /**
   * Needs a view inflated from this layout, so that its root tag matches.
   */
  public static PopupSpeedBinding bind(@NonNull View view) {
    return (PopupSpeedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_speed);
  }
}
