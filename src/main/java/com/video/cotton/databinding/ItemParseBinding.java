/*
 * Binds the item_parse layout to one Parse entry and exposes the ShapeTextView showing its name;
 * one observed slot is kept for change tracking.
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
import com.video.cotton.bean.Parse;
import com.wandou.plan.xczj.R;

/**
 * One parser of a play source (parseData); selected while in use.
 */
public abstract class ItemParseBinding extends ViewDataBinding {
  /**
   * Name view of the parser, set once in the constructor and never null.
   */
  @NonNull
  public final ShapeTextView nameText;
  /**
   * Parser shown; null is allowed.
   */
  @Bindable
  @Nullable
  public Parse parseData;

  protected ItemParseBinding(Object _bindingComponent, View _root, ShapeTextView nameText) {
    // One observed local field, slot 0, lets a subclass watch the Parse for changes.
    super(_bindingComponent, _root, 1);
    this.nameText = nameText;
  }

  @NonNull
  public static ItemParseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_parse with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_parse, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemParseBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from item_parse.
    return (ItemParseBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_parse);
  }
}
