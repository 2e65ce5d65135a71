/*
 * Exposes the main screen's pager and tab strip as final fields, so screen code can reach them
 * without finding views by id.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Holds the main screen: the tab pages and the bottom tab strip.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 mainPager;

  @NonNull
  public final KDTabLayout mainTab;

  public ActivityMainBinding(Object _bindingComponent, View _root, ViewPager2 mainPager,
      KDTabLayout mainTab) {
    // Passing 0 as the count of observed fields means this binding watches no observable objects.
    super(_bindingComponent, _root, 0);
    this.mainPager = mainPager;
    this.mainTab = mainTab;
  }
}
