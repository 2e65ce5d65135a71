/*
 * Binds the item_content layout to one SearchContentDataItem and exposes two views, the cover
 * image and the LinearLayout root, to code outside the layout expressions.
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
import com.video.cotton.bean.SearchContentData.SearchContentDataItem;
import com.wandou.plan.xczj.R;

/**
 * One search result (mContentItem).
 */
public abstract class ItemContentBinding extends ViewDataBinding {
  /**
   * Cover image view, never null, fixed at construction.
   */
  @NonNull
  public final AppCompatImageView coverImageView;
  /**
   * Root layout of the result row, also fixed at construction.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Result shown in the row; null is allowed, and assigning it starts no rebind.
   */
  @Bindable
  @Nullable
  public SearchContentDataItem mContentItem;

  protected ItemContentBinding(Object _bindingComponent, View _root, AppCompatImageView coverImageView, LinearLayout rootLayout) {
    // Zero observed fields, so changes inside the item are not tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.coverImageView = coverImageView;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_content with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_content, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemContentBinding bind(@NonNull View view) {
    // The cast holds only for a view from item_content.
    return (ItemContentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_content);
  }
}
