/*
 * Declares the views of the series_popup layout as public fields and offers the static ways to
 * obtain them: inflate a fresh layout, or bind to an already inflated view. No data variables are
 * declared, so callers fill the title, the sort row and the RecyclerView themselves through these
 * fields.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * Episode chooser: title, sort switch and the episode grid.
 */
public abstract class SeriesPopupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final LinearLayout llSort;
  @NonNull
  public final AppCompatImageView ivSort;
  @NonNull
  public final AppCompatTextView tvSort;
  @NonNull
  public final RecyclerView recyclerSeries;

  protected SeriesPopupBinding(Object _bindingComponent, View _root, AppCompatTextView tvTitle, LinearLayout llSort, AppCompatImageView ivSort, AppCompatTextView tvSort, RecyclerView recyclerSeries) {
    // The trailing 0 tells ViewDataBinding that no observable fields are watched, which matches
    // onFieldChange always returning false.
    super(_bindingComponent, _root, 0);
    this.tvTitle = tvTitle;
    this.llSort = llSort;
    this.ivSort = ivSort;
    this.tvSort = tvSort;
    this.recyclerSeries = recyclerSeries;
  }

  @NonNull
  public static SeriesPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.series_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SeriesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Expects a view inflated from series_popup; the result is cast to this type.
   */
  public static SeriesPopupBinding bind(@NonNull View view) {
    return (SeriesPopupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.series_popup);
  }
}
