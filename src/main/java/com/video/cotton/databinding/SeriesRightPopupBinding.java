/*
 * Declares the two views of series_right_popup, a title and the episode RecyclerView, along with
 * the static inflate and bind entry points. No variables are bound; callers set the title text and
 * the list adapter through the public fields.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * Episode chooser shown from the side.
 */
public abstract class SeriesRightPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final RecyclerView recyclerSeries;

  protected SeriesRightPopupBinding(Object _bindingComponent, View _root, AppCompatTextView tvTitle, RecyclerView recyclerSeries) {
    // No observable fields are watched, so no field change ever triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.recyclerSeries = recyclerSeries;
  }

  @NonNull
  public static SeriesRightPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.series_right_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeriesRightPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached layout with no parent; the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  public static SeriesRightPopupBinding bind(@NonNull View view) {
    return (SeriesRightPopupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.series_right_popup);
  }
}
