/*
 * Base binding for a collect list item, exposing its LinearLayout root and a bindable
 * DBCollectData.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DBCollectData;

public abstract class ItemCollectBinding extends ViewDataBinding {
  @Bindable
  public DBCollectData mCollectData;

  @NonNull
  public final LinearLayout rootLayout;

  public ItemCollectBinding(Object _bindingComponent, View _root,
      LinearLayout rootLayout) {
    // The 1 reserves one observable local field slot, so a subclass can register a listener for
    // one observed object.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
  }
}
