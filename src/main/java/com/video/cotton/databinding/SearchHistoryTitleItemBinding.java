/*
 * Base binding for the search history title layout. It exposes the clear icon, holds a Hot model
 * and provides static helpers to inflate the layout or bind an existing root view.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.Hot;
import com.wandou.plan.xczj.R;

/**
 * Title of the search history with its clear-all button.
 */
public abstract class SearchHistoryTitleItemBinding extends ViewDataBinding {
  /**
   * The clear icon is public so callers can hook up clearing the whole history.
   */
  @NonNull
  public final AppCompatImageView ivClear;
  @Bindable
  protected Hot mM;

  protected SearchHistoryTitleItemBinding(Object _bindingComponent, View _root, AppCompatImageView ivClear) {
    // No local field slots, so the model is never observed for changes.
    super(_bindingComponent, _root, 0);
    this.ivClear = ivClear;
  }

  /**
   * Implementations keep the model and request a rebind.
   */
  public abstract void setM(@Nullable Hot m);

  @Nullable public Hot getM() {
    return mM;
  }

  @NonNull
  public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Goes through the default DataBindingComponent, as bind below does.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_history_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached binding with no parent view.
    return inflate(inflater, null, false);
  }

  public static SearchHistoryTitleItemBinding bind(@NonNull View view) {
    // Works only on the root view of search_history_title_item, because of the cast.
    return (SearchHistoryTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_history_title_item);
  }
}
