/*
 * Binds the home_like_item layout to one nullable VideoData and exposes the item's LinearLayout
 * root; instances come only from the inflate and bind factories.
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
import com.video.cotton.bean.VideoData;
import com.wandou.plan.xczj.R;

/**
 * One video of the "guess you like" rows (mVideo).
 */
public abstract class HomeLikeItemBinding extends ViewDataBinding {
  /**
   * Root LinearLayout of the item, set once by the constructor and never null.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Video shown by the item; null is allowed, and assigning the field runs no code, so the views
   * change only on a later binding pass.
   */
  @Bindable
  @Nullable
  public VideoData mVideo;

  protected HomeLikeItemBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
    // Zero observed local fields, so this binding tracks no changes inside the VideoData.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static HomeLikeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates home_like_item with the default binding component; root may be null, and
    // attachToRoot follows LayoutInflater rules.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_like_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeLikeItemBinding bind(@NonNull View view) {
    // The cast holds only for a view that was inflated from home_like_item.
    return (HomeLikeItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_like_item);
  }
}
