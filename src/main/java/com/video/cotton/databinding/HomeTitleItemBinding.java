/*
 * Binds the home_title_item layout to a nullable VideoData section item; it keeps no view
 * references, only the model field and the two factories.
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
import com.video.cotton.bean.VideoData;
import com.wandou.plan.xczj.R;

/**
 * Section title of the home list (mVideoData).
 */
public abstract class HomeTitleItemBinding extends ViewDataBinding {
  /**
   * Plain public field; assigning it does not by itself start a rebind.
   */
  @Bindable
  @Nullable
  public VideoData mVideoData;

  protected HomeTitleItemBinding(Object _bindingComponent, View _root) {
    // Zero observed fields, so changes inside the VideoData are not watched by this binding.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static HomeTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeTitleItemBinding bind(@NonNull View view) {
    // Valid only for a view inflated from home_title_item, or the cast fails.
    return (HomeTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_title_item);
  }
}
