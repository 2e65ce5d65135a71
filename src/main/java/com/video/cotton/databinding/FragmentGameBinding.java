/*
 * Exposes a game category page's views. Two pairs of fields are second names for one view each, so
 * only three distinct views are held.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Holds a game category page: tag tabs and list inside the page refresh root.
 */
public abstract class FragmentGameBinding extends ViewDataBinding {
  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView recyclerGame;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final KDTabLayout tabChildGame;

  @NonNull
  public final KDTabLayout tabLayout;

  public FragmentGameBinding(Object _bindingComponent, View _root, RecyclerView recyclerGame,
      PageRefreshLayout page, KDTabLayout tabLayout) {
    super(_bindingComponent, _root, 0);
    this.recyclerGame = recyclerGame;
    this.page = page;
    this.tabLayout = tabLayout;
    // refreshLayout and tabChildGame receive the same objects as page and tabLayout, so code using
    // either name acts on the same PageRefreshLayout or KDTabLayout.
    this.refreshLayout = page;
    this.tabChildGame = tabLayout;
  }
}
