/*
 * Exposes the single FrameLayout of the share screen to callers.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the container of the share fragment.
 */
public abstract class ActivityShareBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frComic;

  public ActivityShareBinding(Object _bindingComponent, View _root, FrameLayout frComic) {
    // Passes zero local observable fields, since the layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.frComic = frComic;
  }
}
