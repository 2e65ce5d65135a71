/*
 * Holds the tvLookAd text view of look_ad_item and its bindable LookAdBean. Unlike the other item
 * bindings here, its base constructor declares one observed field, so the implementation can
 * listen to the bean itself and rebind when one of its properties changes. setM stores the bean;
 * getM returns it or null.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.LookAdBean;
import com.wandou.plan.xczj.R;

/**
 * One rewarded-ad slot of the share screen.
 */
public abstract class LookAdItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvLookAd;
  @Bindable
  protected LookAdBean mM;

  protected LookAdItemBinding(Object _bindingComponent, View _root, AppCompatTextView tvLookAd) {
    // The 1 reserves one observed-field slot, which setM fills with the current bean.
    super(_bindingComponent, _root, 1);
    this.tvLookAd = tvLookAd;
  }

  public abstract void setM(@Nullable LookAdBean m);

  @Nullable public LookAdBean getM() {
    return mM;
  }

  @NonNull
  public static LookAdItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.look_ad_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LookAdItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LookAdItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from look_ad_item.
    return (LookAdItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.look_ad_item);
  }
}
