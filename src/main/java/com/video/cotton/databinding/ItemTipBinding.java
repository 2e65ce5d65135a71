/*
 * Holds the views and the one bindable model of the item_tip layout: the root LinearLayout and a
 * TipDataItem. Callers get an instance from inflate or bind, then pass the model to setM, whose
 * implementation stores it and schedules a rebind.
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
import com.video.cotton.bean.TipData.TipDataItem;
import com.wandou.plan.xczj.R;

/**
 * One search suggestion.
 */
public abstract class ItemTipBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llItem;
  @Bindable
  protected TipDataItem mM;

  /**
   * The 0 passed up means no model fields are observed, so the views change only through setM or a
   * rebind.
   */
  protected ItemTipBinding(Object _bindingComponent, View _root, LinearLayout llItem) {
    super(_bindingComponent, _root, 0);
    this.llItem = llItem;
  }

  public abstract void setM(@Nullable TipDataItem m);

  @Nullable public TipDataItem getM() {
    return mM;
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_tip through the default binding component; attachToRoot decides whether the
    // new view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add the root view to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  public static ItemTipBinding bind(@NonNull View view) {
    return (ItemTipBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_tip);
  }
}
