/*
 * Exposes the live screen's title bar, channel tabs and pager. viewPager is not a separate view
 * but a second name for pagerLive, so both fields refer to the same ViewPager2.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Holds the live screen: title bar, channel tabs and pages.
 */
public abstract class ActivityLiveBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 pagerLive;

  @NonNull
  public final KDTabLayout tabLayout;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final ViewPager2 viewPager;

  public ActivityLiveBinding(Object _bindingComponent, View _root, ViewPager2 pagerLive,
      KDTabLayout tabLayout, TitleBar titleBar) {
    // Zero observed objects, since nothing on this screen is data bound.
    super(_bindingComponent, _root, 0);
    this.pagerLive = pagerLive;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = pagerLive;
  }
}
