/*
 * Base binding for the search history item layout: it exposes the row container and the remove
 * icon, holds a Hot model, and provides static helpers to inflate the layout or bind an existing
 * root view.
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
import com.video.cotton.bean.Hot;
import com.wandou.plan.xczj.R;

/**
 * One search history entry with its remove button.
 */
public abstract class SearchHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llHistory;
  /**
   * The remove icon is exposed so the caller can attach its click handling.
   */
  @NonNull
  public final AppCompatImageView ivClearX;
  @Bindable
  protected Hot mM;

  protected SearchHistoryItemBinding(Object _bindingComponent, View _root, LinearLayout llHistory, AppCompatImageView ivClearX) {
    // No local field slots: the Hot model is not observed, so only setM refreshes the row.
    super(_bindingComponent, _root, 0);
    this.llHistory = llHistory;
    this.ivClearX = ivClearX;
  }

  /**
   * Subclasses store the model and schedule a rebind; getM returns the latest value.
   */
  public abstract void setM(@Nullable Hot m);

  @Nullable public Hot getM() {
    return mM;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default DataBindingComponent is passed, so its adapters apply to this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_history_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds the root view.
    return inflate(inflater, null, false);
  }

  public static SearchHistoryItemBinding bind(@NonNull View view) {
    // The view has to be the root of search_history_item, since the result is cast.
    return (SearchHistoryItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_history_item);
  }
}
