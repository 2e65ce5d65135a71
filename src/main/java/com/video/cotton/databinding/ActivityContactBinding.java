/*
 * Gives typed access to the contact screen's three views. There are no bound variables or observed
 * objects, so whatever appears in tvContact or frAdContent is filled in by the caller.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;

/**
 * Holds the contact screen's title bar, contact text and ad container.
 */
public abstract class ActivityContactBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frAdContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvContact;

  public ActivityContactBinding(Object _bindingComponent, View _root, FrameLayout frAdContent,
      TitleBar titleBar, AppCompatTextView tvContact) {
    // Zero observed objects, because nothing on this screen is bound to data.
    super(_bindingComponent, _root, 0);
    this.frAdContent = frAdContent;
    this.titleBar = titleBar;
    this.tvContact = tvContact;
  }
}
