/*
 * Offers the disclaimer screen's title bar and text view as fields. Nothing is bound, so
 * tvContent's text comes from the code holding this binding.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * Holds the disclaimer screen's title bar and text.
 */
public abstract class ActivityDisclaimerBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvContent;

  public ActivityDisclaimerBinding(Object _bindingComponent, View _root, TitleBar titleBar,
      AppCompatTextView tvContent) {
    // Zero observed objects, since the binding has no variables.
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
    this.tvContent = tvContent;
  }
}
