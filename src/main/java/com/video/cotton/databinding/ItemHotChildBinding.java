/*
 * Binds the item_hot_child layout to one SearchHot word and exposes the LinearLayout root of the
 * item.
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
import com.video.cotton.bean.ConfigData.SearchHot;
import com.wandou.plan.xczj.R;

/**
 * One hot search word (searchHot).
 */
public abstract class ItemHotChildBinding extends ViewDataBinding {
  /**
   * Root of the hot word item, set once in the constructor and never null.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Hot word shown; null is allowed, and writing the field runs no rebind.
   */
  @Bindable
  @Nullable
  public SearchHot searchHot;

  protected ItemHotChildBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
    // Zero observed fields, so changes inside the SearchHot are not tracked.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemHotChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_hot_child with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_hot_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHotChildBinding bind(@NonNull View view) {
    // Requires a view inflated from item_hot_child, or the cast fails.
    return (ItemHotChildBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_hot_child);
  }
}
