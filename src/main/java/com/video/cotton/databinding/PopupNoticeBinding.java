/*
 * Typed view holder for popup_notice. inflate or bind yields the binding, and callers set the
 * content text and handle the ok view through the two public fields. No bindable variables are
 * declared, so nothing here is updated by rebinds.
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
 * Notice text with its close button.
 */
public abstract class PopupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvContent;
  @NonNull
  public final AppCompatTextView tvOk;

  /**
   * Passes 0 observable fields to the base class; the two views are assigned once and never
   * replaced.
   */
  protected PopupNoticeBinding(Object _bindingComponent, View _root, AppCompatTextView tvContent, AppCompatTextView tvOk) {
    super(_bindingComponent, _root, 0);
    this.tvContent = tvContent;
    this.tvOk = tvOk;
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached: null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static PopupNoticeBinding bind(@NonNull View view) {
    return (PopupNoticeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_notice);
  }
}
