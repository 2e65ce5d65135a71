/*
 * Gives typed access to the ad row layout: inflate builds the view tree and returns its binding,
 * bind attaches a binding to a view already inflated from that layout, and frContainer is the only
 * view exposed.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * A list row holding a native ad (frContainer).
 */
public abstract class NovelAdItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContainer;

  protected NovelAdItemBinding(Object _bindingComponent, View _root, FrameLayout frContainer) {
    // Zero observable slots, because this row holds no model and so nothing is watched for
    // changes.
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
  }

  @NonNull
  public static NovelAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.novel_ad_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned unattached and its root layout_ attributes are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  public static NovelAdItemBinding bind(@NonNull View view) {
    return (NovelAdItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.novel_ad_item);
  }
}
