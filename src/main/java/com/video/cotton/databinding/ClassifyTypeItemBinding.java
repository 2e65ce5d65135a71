/*
 * Exposes one ShapeTextView chip and holds the ClassifyType shown in it.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.ClassifyType;

/**
 * One classify filter chip; the subclass fills mClassifyType through setVariable with id 25.
 */
public abstract class ClassifyTypeItemBinding extends ViewDataBinding {
  @NonNull
  public final ShapeTextView mboundView0;

  @Bindable
  protected ClassifyType mClassifyType;

  public ClassifyTypeItemBinding(Object _bindingComponent, View _root, ShapeTextView mboundView0) {
    // Reserves one local observable field slot, so a subclass can watch one observable object for
    // changes, unlike the layouts here that pass 0.
    super(_bindingComponent, _root, 1);
    this.mboundView0 = mboundView0;
  }
}
