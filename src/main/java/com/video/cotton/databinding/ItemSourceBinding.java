/*
 * Declares the item_source binding: a source name text view, a RecyclerView for that source's
 * parser row, a Player model read through getM and written only through the abstract setM, and
 * factories that inflate or bind the layout.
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
import androidx.recyclerview.widget.RecyclerView;
import com.video.cotton.bean.Player;
import com.wandou.plan.xczj.R;

/**
 * One play source with its row of parsers (recyclerLine).
 */
public abstract class ItemSourceBinding extends ViewDataBinding {
  /**
   * Text view showing the source name, never null.
   */
  @NonNull
  public final AppCompatTextView tvSource;
  /**
   * List view for the parsers of this source, never null; the binding only holds it, and filling
   * it is left to other code.
   */
  @NonNull
  public final RecyclerView recyclerLine;
  /**
   * Current source; protected, so outside code changes it only through setM, which keeps
   * observation and rebinds together.
   */
  @Bindable
  protected Player mM;

  protected ItemSourceBinding(Object _bindingComponent, View _root, AppCompatTextView tvSource, RecyclerView recyclerLine) {
    // One observed slot, used by the subclass for the Player.
    super(_bindingComponent, _root, 1);
    this.tvSource = tvSource;
    this.recyclerLine = recyclerLine;
  }

  /**
   * Implementations must observe the Player and schedule a rebind.
   */
  public abstract void setM(@Nullable Player m);

  @Nullable public Player getM() {
    // Returns the last value given to setM, or null before any call.
    return mM;
  }

  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_source with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_source, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller adds the returned root view.
    return inflate(inflater, null, false);
  }

  public static ItemSourceBinding bind(@NonNull View view) {
    // The cast requires a view inflated from item_source.
    return (ItemSourceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_source);
  }
}
