/*
 * Exposes the more screen's title bar as a final field, and the base constructor gets 0 observed
 * fields, so no observable data is watched.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * Holds the more screen's title bar.
 */
public abstract class ActivityMoreBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;

  public ActivityMoreBinding(Object _bindingComponent, View _root, TitleBar titleBar) {
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
  }
}
