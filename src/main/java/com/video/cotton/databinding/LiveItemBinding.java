/*
 * Holds the root LinearLayout of live_item and its bindable LiveBeanItem. setM, declared here and
 * implemented by the subclass, stores the item and schedules a rebind; getM returns the last
 * stored item, which may be null.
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
import com.video.cotton.bean.LiveBean.LiveBeanItem;
import com.wandou.plan.xczj.R;

/**
 * One live channel: logo and name.
 */
public abstract class LiveItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected LiveBeanItem mM;

  protected LiveItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // Zero observed fields, so changes inside a LiveBeanItem reach the views only when setM is
    // called again.
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable LiveBeanItem m);

  @Nullable public LiveBeanItem getM() {
    return mM;
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LiveItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from live_item; the result is cast to this
    // type.
    return (LiveItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.live_item);
  }
}
