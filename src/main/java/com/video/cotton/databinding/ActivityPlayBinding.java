/*
 * Base type that exposes the play layout's seven views as final fields. The subclass constructor
 * sets each field once after finding its view, and the layout has no bindable variables.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.core.video.videoplayer.player.VideoView;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the play screen: status bar space, video view, share lock and the details container.
 */
public abstract class ActivityPlayBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frPlayer;

  @NonNull
  public final LinearLayout llLock;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View stateView;

  @NonNull
  public final AppCompatTextView tvLockProgress;

  @NonNull
  public final AppCompatTextView tvLockTip;

  @NonNull
  public final ShapeTextView tvShare;

  @NonNull
  public final VideoView videoView;

  public ActivityPlayBinding(Object _bindingComponent, View _root, FrameLayout frPlayer,
      LinearLayout llLock, View stateView, AppCompatTextView tvLockProgress,
      AppCompatTextView tvLockTip, ShapeTextView tvShare, VideoView videoView) {
    // The 0 tells the base class that no observable fields are tracked, which is why the
    // subclass's onFieldChange can return false.
    super(_bindingComponent, _root, 0);
    this.frPlayer = frPlayer;
    this.llLock = llLock;
    this.stateView = stateView;
    this.tvLockProgress = tvLockProgress;
    this.tvLockTip = tvLockTip;
    this.tvShare = tvShare;
    this.videoView = videoView;
  }
}
