/*
 * Binds the item_comic_record layout to a SearchRuleData record and a separate description string,
 * and exposes the item's FrameLayout root.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.SearchRuleData;
import com.wandou.plan.xczj.R;

/**
 * One comic in the reading record (mSearchRuleData) with its source name (mDesc).
 */
public abstract class ItemComicRecordBinding extends ViewDataBinding {
  /**
   * Never-null root of the item, set once by the constructor.
   */
  @NonNull
  public final FrameLayout rootLayout;
  /**
   * Record shown in the item; null is allowed.
   */
  @Bindable
  @Nullable
  public SearchRuleData mSearchRuleData;
  /**
   * Text shown with the record, held apart from the SearchRuleData; null is allowed.
   */
  @Bindable
  @Nullable
  public String mDesc;

  protected ItemComicRecordBinding(Object _bindingComponent, View _root, FrameLayout rootLayout) {
    // One observed field slot is reserved, so a subclass can register one model for change
    // tracking at slot 0.
    super(_bindingComponent, _root, 1);
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemComicRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates item_comic_record with the default component; root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_comic_record, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemComicRecordBinding bind(@NonNull View view) {
    // The cast requires a view from item_comic_record.
    return (ItemComicRecordBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_comic_record);
  }
}
