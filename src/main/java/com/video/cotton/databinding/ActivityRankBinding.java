/*
 * Base type for the rank layout. It holds the app bar, title bar, tab layout and view pager as
 * final fields, which the subclass sets once.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Holds the rank screen: app bar with title and rank tabs, and the pages.
 */
public abstract class ActivityRankBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final KDTabLayout kdRank;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityRankBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
      KDTabLayout kdRank, TitleBar titleBar, ViewPager2 viewPager) {
    // No observable fields are tracked, and the layout has no variables, so nothing here rebinds
    // by itself.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.kdRank = kdRank;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }
}
