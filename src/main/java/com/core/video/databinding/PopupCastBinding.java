/*
 * Exposes the close image and the device RecyclerView of popup_cast as public final fields.
 * Nothing is bound from data, so the caller wires the close click and supplies the list adapter.
 * The inflate and bind factories return the generated subclass.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.core.video.R;

/**
 * List of cast devices.
 */
public abstract class PopupCastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final RecyclerView recyclerCast;

  protected PopupCastBinding(Object _bindingComponent, View _root, AppCompatImageView ivClose, RecyclerView recyclerCast) {
    // Zero observed fields, since the layout declares no variables.
    super(_bindingComponent, _root, 0);
    this.ivClose = ivClose;
    this.recyclerCast = recyclerCast;
  }

  @NonNull
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_cast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupCastBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no parent layout params; the caller attaches it.
    return inflate(inflater, null, false);
  }

  public static PopupCastBinding bind(@NonNull View view) {
    return (PopupCastBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_cast);
  }
}
