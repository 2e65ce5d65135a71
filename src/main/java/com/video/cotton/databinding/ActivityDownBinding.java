/*
 * Holds the download screen's views plus a bindable count. The subclass passes the mapped views in
 * and implements setCount, which drives the text and color of the tvDelete label. All view fields
 * are final and set once, in the constructor.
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

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;

public abstract class ActivityDownBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final AppCompatTextView collectDel;

  @NonNull
  public final AppCompatTextView collectSel;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final RecyclerView recordRecycler;

  @NonNull
  public final StateLayout recordRefresh;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Set only through setCount. No getter is declared here, and a null value is allowed.
   */
  @Bindable
  public Integer mCount;

  public ActivityDownBinding(Object _bindingComponent, View _root,
      AppCompatTextView tvDelete, AppCompatTextView collectSel, LinearLayout llBottomBar,
      RecyclerView recordRecycler, StateLayout recordRefresh, TitleBar titleBar) {
    // 0 means that no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.tvDelete = tvDelete;
    // collectDel receives the same view object as tvDelete, because the constructor takes no
    // separate parameter for it, so anything done through either field affects that one label.
    this.collectDel = tvDelete;
    this.collectSel = collectSel;
    this.llBottomBar = llBottomBar;
    this.recordRecycler = recordRecycler;
    this.recordRefresh = recordRefresh;
    this.titleBar = titleBar;
  }

  public abstract void setCount(@Nullable Integer count);
}
