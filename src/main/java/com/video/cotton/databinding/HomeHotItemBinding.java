/*
 * Base binding for a hot-list item whose root is a LinearLayout and whose bindable variable is a
 * Vidoe.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.Vidoe;

public abstract class HomeHotItemBinding extends ViewDataBinding {
  @Bindable
  public Vidoe mVideo;

  @NonNull
  public final LinearLayout rootLayout;

  public HomeHotItemBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
