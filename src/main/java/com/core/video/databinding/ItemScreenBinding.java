package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.core.video.R;

/**
 * One screen-ratio choice; the popup sets its text.
 */
public abstract class ItemScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvScreen;

  protected ItemScreenBinding(Object _bindingComponent, View _root, AppCompatTextView tvScreen) {
    super(_bindingComponent, _root, 0);
    this.tvScreen = tvScreen;
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemScreenBinding bind(@NonNull View view) {
    return (ItemScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_screen);
  }
}
