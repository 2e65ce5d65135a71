/*
 * Base binding for the search recommend item layout. It exposes the root frame as frHot, holds a
 * Hot model and offers static helpers to inflate the layout or bind an existing root view.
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
import com.video.cotton.bean.Hot;
import com.wandou.plan.xczj.R;

/**
 * One recommended search word.
 */
public abstract class SearchRecommendItemBinding extends ViewDataBinding {
  /**
   * The root frame is public so callers can handle taps on a recommended word.
   */
  @NonNull
  public final FrameLayout frHot;
  @Bindable
  protected Hot mM;

  protected SearchRecommendItemBinding(Object _bindingComponent, View _root, FrameLayout frHot) {
    // Zero local field slots: the Hot model is not observed.
    super(_bindingComponent, _root, 0);
    this.frHot = frHot;
  }

  /**
   * Subclasses store the model and ask for a rebind.
   */
  public abstract void setM(@Nullable Hot m);

  @Nullable public Hot getM() {
    return mM;
  }

  @NonNull
  public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Applies the default DataBindingComponent to the inflated layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_recommend_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Unattached and parentless, so the caller places the view.
    return inflate(inflater, null, false);
  }

  public static SearchRecommendItemBinding bind(@NonNull View view) {
    // The view must be the root of search_recommend_item for the cast to succeed.
    return (SearchRecommendItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.search_recommend_item);
  }
}
