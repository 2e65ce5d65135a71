/*
 * Exposes the image of one danmaku style choice and holds the DmCommentData it shows.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.DmCommentData;

/**
 * One danmaku style choice; the subclass fills mCommentData through setVariable with id 25.
 */
public abstract class DmCommentItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView commentImage;

  @Bindable
  protected DmCommentData mCommentData;

  public DmCommentItemBinding(Object _bindingComponent, View _root,
      AppCompatImageView commentImage) {
    // Passes 1 as the local observable field count, leaving one slot in which a subclass can watch
    // an observable object.
    super(_bindingComponent, _root, 1);
    this.commentImage = commentImage;
  }
}
