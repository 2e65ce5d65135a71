/*
 * Base binding for the search title layout. It has no view fields of its own and only holds a Hot
 * model, with static helpers to inflate the layout or bind an existing root view.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.Hot;
import com.wandou.plan.xczj.R;

/**
 * Title of the recommended search words.
 */
public abstract class SearchTitleItemBinding extends ViewDataBinding {
  /**
   * The model the layout's expressions read; it stays null until setM is called.
   */
  @Bindable
  protected Hot mM;

  protected SearchTitleItemBinding(Object _bindingComponent, View _root) {
    // No views are passed up and no local field slots are reserved, so the model is not observed.
    super(_bindingComponent, _root, 0);
  }

  /**
   * Implementations store the model and schedule a rebind.
   */
  public abstract void setM(@Nullable Hot m);

  @Nullable public Hot getM() {
    return mM;
  }

  @NonNull
  public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates search_title_item with the default DataBindingComponent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller adds the returned root.
    return inflate(inflater, null, false);
  }

  public static SearchTitleItemBinding bind(@NonNull View view) {
    // The result is cast, so the view must be the root of search_title_item.
    return (SearchTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_title_item);
  }
}
