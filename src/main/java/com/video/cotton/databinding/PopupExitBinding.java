/*
 * Typed view holder for popup_exit. inflate or bind yields the binding, the public fields expose
 * the ad container and the cancel and exit views, and the name text is driven through the bindable
 * mName. Callers set the name with setName, which the subclass implements by recording the value
 * and scheduling a rebind; getName returns the last value set.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * Exit confirmation showing the app name, an ad container and the two buttons.
 */
public abstract class PopupExitBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frContainer;
  @NonNull
  public final AppCompatTextView tvCancel;
  @NonNull
  public final AppCompatTextView tvExit;
  @Bindable
  protected String mName;

  protected PopupExitBinding(Object _bindingComponent, View _root, FrameLayout frContainer, AppCompatTextView tvCancel, AppCompatTextView tvExit) {
    super(_bindingComponent, _root, 0);
    this.frContainer = frContainer;
    this.tvCancel = tvCancel;
    this.tvExit = tvExit;
  }

  public abstract void setName(@Nullable String name);

  @Nullable public String getName() {
    return mName;
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_exit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupExitBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view because no parent is given and attachToRoot is false.
    return inflate(inflater, null, false);
  }

  public static PopupExitBinding bind(@NonNull View view) {
    return (PopupExitBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_exit);
  }
}
