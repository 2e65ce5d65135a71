/*
 * Binds the item_mine_record layout to one DBVideoData record and exposes the item's LinearLayout
 * root; one observed slot is kept for change tracking.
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
import com.video.cotton.bean.DBVideoData;
import com.wandou.plan.xczj.R;

/**
 * One played video of the mine page (data).
 */
public abstract class ItemMineRecordBinding extends ViewDataBinding {
  /**
   * Root of the record item, set once in the constructor and never null.
   */
  @NonNull
  public final LinearLayout rootLayout;
  /**
   * Record shown; null is allowed.
   */
  @Bindable
  @Nullable
  public DBVideoData data;

  protected ItemMineRecordBinding(Object _bindingComponent, View _root, LinearLayout rootLayout) {
    // One observed local field, slot 0, so a subclass can watch the record for changes.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemMineRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_mine_record with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_mine_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMineRecordBinding bind(@NonNull View view) {
    // The cast requires a view from item_mine_record.
    return (ItemMineRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_mine_record);
  }
}
