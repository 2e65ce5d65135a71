/*
 * Holds references to two frame layouts and a progress bar, plus a bindable name string. setName
 * is left to a subclass, and getName returns the stored field.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityGameWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout frameOverlay;

  /**
   * Reads through getName; without setName, assigning this field directly triggers no rebind.
   */
  @Bindable
  public String mName;

  public ActivityGameWebBinding(Object _bindingComponent, View _root,
      FrameLayout frameContainer, ProgressBar progressBar, FrameLayout frameOverlay) {
    // 0 means that no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.frameContainer = frameContainer;
    this.progressBar = progressBar;
    this.frameOverlay = frameOverlay;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }
}
