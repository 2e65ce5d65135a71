/*
 * Declares the typed view fields and the bindable selection count for the collect screen, whose
 * generated subclass fills the fields and computes texts and colours from the count. The
 * constructor stores the views in the order the subclass passes them, with cancelText, deleteText
 * and selAll first. Callers push the count through setSelectedCount to trigger a rebind.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;

public abstract class ActivityCollectBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancelText;

  @NonNull
  public final AppCompatTextView deleteText;

  @NonNull
  public final LinearLayout downBom;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final PageRefreshLayout recordRefresh;

  @NonNull
  public final AppCompatTextView selAll;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Public and with no getter, unlike the bindable fields of the other screens; null is treated as
   * zero when bound.
   */
  @Bindable
  public Integer selectedCount;

  public ActivityCollectBinding(Object _bindingComponent, View _root,
      AppCompatTextView cancelText, AppCompatTextView deleteText, AppCompatTextView selAll,
      LinearLayout downBom, RecyclerView recordRecycler, PageRefreshLayout recordRefresh,
      TitleBar titleBar) {
    // No observable fields are registered, so changes reach the views only through
    // setSelectedCount.
    super(_bindingComponent, _root, 0);
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.selAll = selAll;
    this.downBom = downBom;
    this.recordRecycler = recordRecycler;
    this.recordRefresh = recordRefresh;
    this.titleBar = titleBar;
  }

  public abstract void setSelectedCount(@Nullable Integer selectedCount);
}
