/*
 * Base binding for the rank item layout. It exposes the root LinearLayout as item and a
 * RankContent Result model, plus static helpers to inflate the layout or attach to an existing
 * view.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.RankContent.Result;
import com.wandou.plan.xczj.R;

/**
 * One ranked video: cover, title, actors and year/remarks/area.
 */
public abstract class RankItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected Result mM;

  protected RankItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // Zero local field slots: the Result is not observed, so only setM refreshes the views.
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  /**
   * Subclasses store the model and request a rebind.
   */
  public abstract void setM(@Nullable Result m);

  @Nullable public Result getM() {
    return mM;
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is passed, so any adapters it supplies apply to this layout.
    return ViewDataBinding.inflateInternal(inflater, R.layout.rank_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RankItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and not attached; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static RankItemBinding bind(@NonNull View view) {
    // Casts the binding for this view, so the view must be the root of rank_item.
    return (RankItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.rank_item);
  }
}
