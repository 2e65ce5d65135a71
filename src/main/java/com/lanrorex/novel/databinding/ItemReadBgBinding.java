/*
 * Declares the swatch layout item_read_bg as one typed view field plus inflate and bind factories,
 * while ItemReadBgBindingImpl supplies the binding logic. Both factories go through
 * ViewDataBinding with the default component, and the concrete class is chosen by layout id in
 * DataBinderMapperImpl.
 */
package com.lanrorex.novel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanrorex.novel.R;
import com.lanrorex.novel.weight.QCircleImageView;

/**
 * One page-style swatch of the reader settings.
 */
public abstract class ItemReadBgBinding extends ViewDataBinding {
  @NonNull
  public final QCircleImageView readBgView;

  protected ItemReadBgBinding(Object _bindingComponent, View _root, QCircleImageView readBgView) {
    // The 0 tells the base class that this binding observes no fields.
    super(_bindingComponent, _root, 0);
    this.readBgView = readBgView;
  }

  @NonNull
  public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_read_bg, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemReadBgBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  public static ItemReadBgBinding bind(@NonNull View view) {
    // Looks the binding up by this layout id; the cast holds only for a view inflated from
    // item_read_bg.
    return (ItemReadBgBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_read_bg);
  }
}
