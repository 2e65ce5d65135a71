/*
 * Exposes the two views of layout_ad_control_view, a FrameLayout container and an image view, with
 * no bindable model. Instances come from inflate or bind, and the fields are final references set
 * once in the constructor; nothing in the binding writes to the views.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * Ad overlay of the player: the ad container and its close button.
 */
public abstract class LayoutAdControlViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;
  @NonNull
  public final AppCompatImageView ivClose;

  protected LayoutAdControlViewBinding(Object _bindingComponent, View _root, FrameLayout adContainer, AppCompatImageView ivClose) {
    // Zero observed fields: this layout has no model to track.
    super(_bindingComponent, _root, 0);
    this.adContainer = adContainer;
    this.ivClose = ivClose;
  }

  @NonNull
  public static LayoutAdControlViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the default binding component; with attachToRoot true the new view is added
    // to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_ad_control_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAdControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller adds the root view itself.
    return inflate(inflater, null, false);
  }

  public static LayoutAdControlViewBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from layout_ad_control_view.
    return (LayoutAdControlViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_ad_control_view);
  }
}
