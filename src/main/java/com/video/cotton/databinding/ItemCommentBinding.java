/*
 * Binds the item_comment layout to a nullable Comment; it has no view fields and no observed
 * slots.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.Comment;
import com.wandou.plan.xczj.R;

/**
 * One comment: avatar, user name, content and time (mComment).
 */
public abstract class ItemCommentBinding extends ViewDataBinding {
  /**
   * Comment shown; writing the field directly does not schedule a rebind.
   */
  @Bindable
  @Nullable
  public Comment mComment;

  protected ItemCommentBinding(Object _bindingComponent, View _root) {
    // Zero observed fields, so edits inside the Comment are not tracked here.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Root may be null; attachToRoot follows LayoutInflater rules.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemCommentBinding bind(@NonNull View view) {
    // Requires a view inflated from item_comment, or the cast fails.
    return (ItemCommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comment);
  }
}
