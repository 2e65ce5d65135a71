/*
 * Declares the item_series_popup binding: a FrameLayout root, a SeriesData model read through getM
 * and written only through the abstract setM, and factories that inflate or bind the popup layout.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.SeriesData;
import com.wandou.plan.xczj.R;

/**
 * One episode in the series popup, with its download state icon (downImgId).
 */
public abstract class ItemSeriesPopupBinding extends ViewDataBinding {
  /**
   * Root FrameLayout of the episode in the popup, never null.
   */
  @NonNull
  public final FrameLayout frSeries;
  /**
   * Current episode; protected, so outside code changes it only through setM, which keeps change
   * tracking and rebinds together.
   */
  @Bindable
  protected SeriesData mM;

  protected ItemSeriesPopupBinding(Object _bindingComponent, View _root, FrameLayout frSeries) {
    // One observed slot, which the subclass uses for the SeriesData.
    super(_bindingComponent, _root, 1);
    this.frSeries = frSeries;
  }

  /**
   * Implementations must watch the model for changes and schedule a rebind.
   */
  public abstract void setM(@Nullable SeriesData m);

  @Nullable public SeriesData getM() {
    // Returns the last value given to setM, or null before any call.
    return mM;
  }

  @NonNull
  public static ItemSeriesPopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_series_popup with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_series_popup, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSeriesPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places the returned root view.
    return inflate(inflater, null, false);
  }

  public static ItemSeriesPopupBinding bind(@NonNull View view) {
    // The cast requires a view inflated from item_series_popup.
    return (ItemSeriesPopupBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_series_popup);
  }
}
