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
 * One speed or ratio choice; the popup sets its text.
 */
public abstract class ItemSpeedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvSpeed;

  protected ItemSpeedBinding(Object _bindingComponent, View _root, AppCompatTextView tvSpeed) {
    super(_bindingComponent, _root, 0);
    this.tvSpeed = tvSpeed;
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_speed, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSpeedBinding bind(@NonNull View view) {
    return (ItemSpeedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_speed);
  }
}
