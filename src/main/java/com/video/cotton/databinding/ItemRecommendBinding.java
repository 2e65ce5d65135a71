/*
 * Binds the item_recommend layout to one Gues entry and exposes the item's LinearLayout root.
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
import com.video.cotton.bean.Gues;
import com.wandou.plan.xczj.R;

/**
 * One recommended video (gues).
 */
public abstract class ItemRecommendBinding extends ViewDataBinding {
  /**
   * Root of the recommended item, set once in the constructor and never null.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Entry shown; null is allowed, and writing the field starts no rebind.
   */
  @Bindable
  @Nullable
  public Gues gues;

  protected ItemRecommendBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
    // Zero observed fields, so changes inside the Gues are not tracked.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_recommend with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemRecommendBinding bind(@NonNull View view) {
    // Requires a view from item_recommend, or the cast fails.
    return (ItemRecommendBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_recommend);
  }
}
