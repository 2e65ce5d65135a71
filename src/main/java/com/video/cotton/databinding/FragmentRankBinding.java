/*
 * Exposes one rank list and its PageRefreshLayout as final fields; no variables are bound.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;

/**
 * Holds one rank list inside the page refresh root.
 */
public abstract class FragmentRankBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView recyclerRank;

  /**
   * The list comes before the refresh layout in the arguments; both are stored unchanged.
   */
  public FragmentRankBinding(Object _bindingComponent, View _root, RecyclerView recyclerRank,
      PageRefreshLayout page) {
    super(_bindingComponent, _root, 0);
    this.recyclerRank = recyclerRank;
    this.page = page;
  }
}
