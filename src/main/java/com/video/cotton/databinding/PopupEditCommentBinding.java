/*
 * Typed view holder for the popup_edit_comment layout. The static inflate and bind methods create
 * or attach a binding, and the two public fields give callers the text field and the send view
 * directly. No bindable variables are declared, so PopupEditCommentBindingImpl has nothing to
 * rebind.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * Comment input with its send button.
 */
public abstract class PopupEditCommentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatEditText etComment;
  @NonNull
  public final AppCompatTextView tvSend;

  protected PopupEditCommentBinding(Object _bindingComponent, View _root, AppCompatEditText etComment, AppCompatTextView tvSend) {
    // The 0 tells ViewDataBinding that no observable local fields need watching.
    super(_bindingComponent, _root, 0);
    this.etComment = etComment;
    this.tvSend = tvSend;
  }

  @NonNull
  public static PopupEditCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_edit_comment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupEditCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToRoot false: the view comes back detached and the caller adds it.
    return inflate(inflater, null, false);
  }

  public static PopupEditCommentBinding bind(@NonNull View view) {
    return (PopupEditCommentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_edit_comment);
  }
}
