/*
 * Exposes the live channel list and its PageRefreshLayout as final fields; the layout binds no
 * variables.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

/**
 * Holds the live channel grid inside the page refresh root.
 */
public abstract class FragmentLiveBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvLive;

  /**
   * refreshLayout comes before rvLive here; each argument is stored unchanged, with 0 local
   * observable fields.
   */
  public FragmentLiveBinding(Object _bindingComponent, View _root, PageRefreshLayout refreshLayout,
      RecyclerView rvLive) {
    super(_bindingComponent, _root, 0);
    this.refreshLayout = refreshLayout;
    this.rvLive = rvLive;
  }
}
