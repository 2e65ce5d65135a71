/*
 * Exposes the about screen's views as final fields for the screen to read. No variables are
 * declared, so the binding only gives typed access to views fixed at construction. Nothing here
 * writes text or visibility, so values such as the cache size in tvCacheSize and the version in
 * tvVersion must be set by the code that holds this binding.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the about screen's rows: account, disclaimer, contact, update, cache and logout.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llClear;

  @NonNull
  public final LinearLayout llContact;

  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llUpdate;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvAccount;

  @NonNull
  public final AppCompatTextView tvCacheSize;

  @NonNull
  public final ShapeTextView tvExit;

  @NonNull
  public final AppCompatTextView tvVersion;

  /**
   * The views arrive as the containers first, then titleBar, tvExit, tvAccount, tvCacheSize and
   * tvVersion, which is not the order of the fields above, so a subclass must pass them in exactly
   * this sequence.
   */
  public ActivityAboutBinding(Object _bindingComponent, View _root, FrameLayout frContainer,
      LinearLayout llAccount, LinearLayout llClear, LinearLayout llContact,
      LinearLayout llDisclaimer, LinearLayout llUpdate, TitleBar titleBar, ShapeTextView tvExit,
      AppCompatTextView tvAccount, AppCompatTextView tvCacheSize, AppCompatTextView tvVersion) {
    // The zero tells the base class that this binding observes no objects.
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.llAccount = llAccount;
    this.llClear = llClear;
    this.llContact = llContact;
    this.llDisclaimer = llDisclaimer;
    this.llUpdate = llUpdate;
    this.titleBar = titleBar;
    this.tvExit = tvExit;
    this.tvAccount = tvAccount;
    this.tvCacheSize = tvCacheSize;
    this.tvVersion = tvVersion;
  }
}
