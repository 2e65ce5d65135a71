/*
 * Base type for the play history layout: seven views as final fields plus a bindable selected
 * count. The subclass turns that count into the label and enabled state of one text view.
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

/**
 * Holds the play history screen: title bar, paged list and the select / delete bar.
 */
public abstract class ActivityRecordBinding extends ViewDataBinding {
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
   * An Integer so it can be null; the subclass unboxes null as 0.
   */
  @Bindable
  protected Integer mSelectedCount;

  public ActivityRecordBinding(Object _bindingComponent, View _root, AppCompatTextView cancelText,
      AppCompatTextView deleteText, LinearLayout downBom, RecyclerView recordRecycler,
      PageRefreshLayout recordRefresh, AppCompatTextView selAll, TitleBar titleBar) {
    // 0 observable fields are tracked, so the count reaches the views only through
    // setSelectedCount.
    super(_bindingComponent, _root, 0);
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.downBom = downBom;
    this.recordRecycler = recordRecycler;
    this.recordRefresh = recordRefresh;
    this.selAll = selAll;
    this.titleBar = titleBar;
  }

  /**
   * Abstract here. The subclass stores the count, sets its dirty bit and requests a rebind.
   */
  public abstract void setSelectedCount(@Nullable Integer selectedCount);

  @Nullable
  public Integer getSelectedCount() {
    return mSelectedCount;
  }
}
