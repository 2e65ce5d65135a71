/*
 * Exposes the full-screen player's ExoVideoView as fullView; the binding has no variables, so
 * playback setup is left to the code holding this binding.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.core.video.exo.ExoVideoView;

/**
 * Holds the full-screen player's video view.
 */
public abstract class ActivityFullBinding extends ViewDataBinding {
  @NonNull
  public final ExoVideoView fullView;

  public ActivityFullBinding(Object _bindingComponent, View _root, ExoVideoView fullView) {
    super(_bindingComponent, _root, 0);
    this.fullView = fullView;
  }
}
