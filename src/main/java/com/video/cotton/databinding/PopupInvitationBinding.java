/*
 * Typed view holder for popup_invitation that exposes the close icon, the code field and the
 * submit button as public fields. inflate creates the view tree with its binding, and bind wraps a
 * view already inflated from this layout. No bindable variables are declared, so callers read and
 * wire these views themselves.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * Invitation code input.
 */
public abstract class PopupInvitationBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final AppCompatEditText etCode;
  @NonNull
  public final AppCompatButton btInvitation;

  protected PopupInvitationBinding(Object _bindingComponent, View _root, AppCompatImageView ivClose, AppCompatEditText etCode, AppCompatButton btInvitation) {
    super(_bindingComponent, _root, 0);
    this.ivClose = ivClose;
    this.etCode = etCode;
    this.btInvitation = btInvitation;
  }

  @NonNull
  public static PopupInvitationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_invitation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupInvitationBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false return a detached view.
    return inflate(inflater, null, false);
  }

  /**
   * The view passed must be the root of an inflated popup_invitation layout.
   */
  public static PopupInvitationBinding bind(@NonNull View view) {
    return (PopupInvitationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_invitation);
  }
}
