/*
 * Declares the user_gird_item layout's root, exposed as userItem, and one bindable UserGirdBean.
 * The abstract setM is left to a subclass, and getM returns the last bean stored, or null until
 * one is set. The static inflate and bind methods build or attach the binding through the default
 * component.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.UserGirdBean;
import com.wandou.plan.xczj.R;

/**
 * One entry of the mine page grid: icon and title.
 */
public abstract class UserGirdItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout userItem;
  @Bindable
  protected UserGirdBean mM;

  protected UserGirdItemBinding(Object _bindingComponent, View _root, LinearLayout userItem) {
    // No observable fields are watched, so changes inside the bean are not observed and the item
    // updates only when setM is called.
    super(_bindingComponent, _root, 0);
    this.userItem = userItem;
  }

  public abstract void setM(@Nullable UserGirdBean m);

  @Nullable public UserGirdBean getM() {
    return mM;
  }

  @NonNull
  public static UserGirdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.user_gird_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UserGirdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserGirdItemBinding bind(@NonNull View view) {
    return (UserGirdItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.user_gird_item);
  }
}
