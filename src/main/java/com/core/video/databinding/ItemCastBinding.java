package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.core.video.R;
import com.core.video.upnp.entity.ClingDevice;

/**
 * One cast device, shown by its friendly name.
 */
public abstract class ItemCastBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvKey;
  @Bindable
  protected ClingDevice mM;

  protected ItemCastBinding(Object _bindingComponent, View _root, AppCompatTextView tvKey) {
    super(_bindingComponent, _root, 0);
    this.tvKey = tvKey;
  }

  public abstract void setM(@Nullable ClingDevice m);

  @Nullable public ClingDevice getM() {
    return mM;
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_cast, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCastBinding bind(@NonNull View view) {
    return (ItemCastBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_cast);
  }
}
