/*
 * Base binding for a home list item, with a LinearLayout root and a bindable Vidoe.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.Vidoe;

public abstract class HomeItemBinding extends ViewDataBinding {
  @Bindable
  public Vidoe mVideo;

  @NonNull
  public final LinearLayout rootLayout;

  public HomeItemBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // No observable local fields are declared, so changes come in only through setVariable.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
  }
}
