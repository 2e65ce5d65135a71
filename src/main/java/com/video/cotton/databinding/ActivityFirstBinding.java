/*
 * Exposes the single container that the launch screen places its splash ad into; no data is bound,
 * so this view is all the binding provides.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the launch screen's splash-ad container.
 */
public abstract class ActivityFirstBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout splashContainer;

  public ActivityFirstBinding(Object _bindingComponent, View _root, FrameLayout splashContainer) {
    super(_bindingComponent, _root, 0);
    this.splashContainer = splashContainer;
  }
}
