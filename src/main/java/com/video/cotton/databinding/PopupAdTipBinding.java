/*
 * Typed access to the ad prompt popup layout. The message, cancel and agree text views are exposed
 * as fields for callers to use directly, since the binding carries no variables. inflate and bind
 * return a binding for the popup_ad_tip layout.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * Asks the user to watch an ad: message, cancel and agree.
 */
public abstract class PopupAdTipBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvContent;
  @NonNull
  public final AppCompatTextView tvCancel;
  @NonNull
  public final AppCompatTextView tvAgree;

  protected PopupAdTipBinding(Object _bindingComponent, View _root, AppCompatTextView tvContent, AppCompatTextView tvCancel, AppCompatTextView tvAgree) {
    // Zero observable slots, because nothing in this popup is bound to a model.
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.tvCancel = tvCancel;
    this.tvAgree = tvAgree;
  }

  @NonNull
  public static PopupAdTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_ad_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupAdTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and unattached, so the caller adds the root where it is needed.
    return inflate(inflater, null, false);
  }

  public static PopupAdTipBinding bind(@NonNull View view) {
    return (PopupAdTipBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_ad_tip);
  }
}
