/*
 * Base type for the agreement layout: two views found by id, plus a bindable name. The subclass
 * implements setName, which stores the name and binds it into the title view.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the agreement screen: status bar space, bound title and the web view container.
 */
public abstract class ActivityPrivacyBinding extends ViewDataBinding {
  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * Holds the last value given to setName. It is null until then, and getName returns it as is.
   */
  @Bindable
  protected String mName;

  public ActivityPrivacyBinding(Object _bindingComponent, View _root, View view,
      FrameLayout webContainer) {
    // 0 observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.view = view;
    this.webContainer = webContainer;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }
}
