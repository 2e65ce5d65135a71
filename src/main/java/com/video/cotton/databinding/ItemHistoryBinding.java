package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.video.cotton.bean.HistoryData;
import com.wandou.plan.xczj.R;

/**
 * Base binding for a history row. It exposes the root, cover, delete icon and list, plus the
 * bindable HistoryData that subclasses render.
 */
public abstract class ItemHistoryBinding extends ViewDataBinding {

  @Bindable
  public HistoryData mHistoryData;
  @NonNull
  public final FrameLayout rootLayout;
  @NonNull
  public final AppCompatImageView coverImageView;
  @NonNull
  public final AppCompatImageView delImageView;
  @NonNull
  public final RecyclerView recyclerView;

  public ItemHistoryBinding(Object _bindingComponent, View _root
      , FrameLayout rootLayout
      , AppCompatImageView coverImageView
      , AppCompatImageView delImageView
      , RecyclerView recyclerView
      ) {
    // 0 local observable fields, so this layout registers no field-change listeners.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.coverImageView = coverImageView;
    this.delImageView = delImageView;
    this.recyclerView = recyclerView;
  }

  /**
   * Binds an already inflated item_history view using the default binding component.
   */
  public static ItemHistoryBinding bind(@NonNull View view) {
    return (ItemHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_history);
  }
}
