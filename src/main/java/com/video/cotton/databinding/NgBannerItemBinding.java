/*
 * Holds the root FrameLayout of ng_banner_item and its bindable Banner. The Banner is stored only
 * through the subclass's setM and read back by getM; with zero observed fields, a Banner changed
 * in place shows on screen only after setM is called again or the binding is invalidated.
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
import com.video.cotton.bean.NGBean.Banner;
import com.wandou.plan.xczj.R;

/**
 * One novel/comic banner: picture and title.
 */
public abstract class NgBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout item;
  @Bindable
  protected Banner mM;

  protected NgBannerItemBinding(Object _bindingComponent, View _root, FrameLayout item) {
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable Banner m);

  @Nullable public Banner getM() {
    return mM;
  }

  @NonNull
  public static NgBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_banner_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NgBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static NgBannerItemBinding bind(@NonNull View view) {
    return (NgBannerItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_banner_item);
  }
}
