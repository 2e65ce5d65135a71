/*
 * Binds the item_history_child layout to one DBHistory entry and exposes the ShapeTextView that
 * shows it.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.DBHistory;
import com.wandou.plan.xczj.R;

/**
 * One search history word (history).
 */
public abstract class ItemHistoryChildBinding extends ViewDataBinding {
  /**
   * Text view of the history word, set once in the constructor and never null.
   */
  @NonNull
  public final ShapeTextView keyText;
  /**
   * History entry shown; null is allowed, and assigning it starts no rebind.
   */
  @Bindable
  @Nullable
  public DBHistory history;

  protected ItemHistoryChildBinding(Object _bindingComponent, View _root, ShapeTextView keyText) {
    // Zero observed fields, so changes inside the entry are not watched.
    super(_bindingComponent, _root, 0);
    this.keyText = keyText;
  }

  @NonNull
  public static ItemHistoryChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_history_child with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_history_child, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemHistoryChildBinding bind(@NonNull View view) {
    // The cast holds only for a view from item_history_child.
    return (ItemHistoryChildBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_history_child);
  }
}
