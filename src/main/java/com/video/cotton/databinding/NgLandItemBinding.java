/*
 * Holds the root LinearLayout of ng_land_item and its bindable Model, the same type the grid cell
 * uses. setM, implemented by the subclass, stores the Model and schedules a rebind; getM returns
 * the last one set or null.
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
import com.video.cotton.bean.NGBean.Content.Model;
import com.wandou.plan.xczj.R;

/**
 * One novel/comic row: cover, title and blurb.
 */
public abstract class NgLandItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected Model mM;

  protected NgLandItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // Zero observed fields, so a Model changed in place shows only after setM is called again or
    // the binding is invalidated.
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable Model m);

  @Nullable public Model getM() {
    return mM;
  }

  @NonNull
  public static NgLandItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot true adds the inflated view to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.ng_land_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NgLandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NgLandItemBinding bind(@NonNull View view) {
    // Attaches a binding to a view already inflated from ng_land_item.
    return (NgLandItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.ng_land_item);
  }
}
