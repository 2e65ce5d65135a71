/*
 * Declares the typed holder for the item_history layout: a bindable history record plus a
 * container, clear and expand icons, and a list. The constructor stores the four views and passes
 * zero to the base class as its count of observed local fields. bind attaches to an already
 * inflated view using the default binding component.
 */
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

public abstract class ItemHistoryBinding extends ViewDataBinding {

  @Bindable
  public HistoryData historyData;
  @NonNull
  public final FrameLayout frContainer;
  @NonNull
  public final AppCompatImageView ivClear;
  @NonNull
  public final AppCompatImageView ivExpand;
  @NonNull
  public final RecyclerView recyclerHistory;

  public ItemHistoryBinding(Object _bindingComponent, View _root
      , FrameLayout frContainer
      , AppCompatImageView ivClear
      , AppCompatImageView ivExpand
      , RecyclerView recyclerHistory
      ) {
    // Zero tells the base class that no observable fields are tracked for this layout.
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.ivClear = ivClear;
    this.ivExpand = ivExpand;
    this.recyclerHistory = recyclerHistory;
  }

  /**
   * The cast holds only for a view inflated from item_history.
   */
  public static ItemHistoryBinding bind(@NonNull View view) {
    return (ItemHistoryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.item_history);
  }
}
