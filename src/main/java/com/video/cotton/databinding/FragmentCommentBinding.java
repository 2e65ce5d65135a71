/*
 * Exposes the comment tab's three views as final fields set once in the constructor; no variables
 * are bound.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.shape.view.ShapeTextView;

/**
 * Holds the comment tab: title, comment list and the write-comment bar.
 */
public abstract class FragmentCommentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final RecyclerView recyclerComment;

  @NonNull
  public final ShapeTextView tvCommentTitle;

  public FragmentCommentBinding(Object _bindingComponent, View _root, LinearLayout llComment,
      RecyclerView recyclerComment, ShapeTextView tvCommentTitle) {
    // Passes 0 local observable fields, so this binding watches nothing and exists only to hand
    // out the views.
    super(_bindingComponent, _root, 0);
    this.llComment = llComment;
    this.recyclerComment = recyclerComment;
    this.tvCommentTitle = tvCommentTitle;
  }
}
