/*
 * Exposes the home screen's views as final fields: fourteen fields backed by twelve views, because
 * viewPager and tipView are second names for homePager and llReal. The constructor stores each
 * argument as given, and the layout binds no variables.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Holds the home screen: search bar, tab strip and pages, and the resume-playing bar.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 homePager;

  @NonNull
  public final StateLayout homeState;

  @NonNull
  public final KDTabLayout homeTab;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivDown;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ShapeLinearLayout llClassify;

  @NonNull
  public final ShapeLinearLayout llReal;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ShapeLinearLayout tipView;

  @NonNull
  public final AppCompatTextView tvReal;

  @NonNull
  public final AppCompatTextView tvSearch;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameter order is not the field order: homeTab comes after llTop, and tvSearch before tvReal,
   * so positional callers must follow this list exactly.
   */
  public FragmentHomeBinding(Object _bindingComponent, View _root, ViewPager2 homePager,
      StateLayout homeState, AppCompatImageView ivClose, AppCompatImageView ivDown,
      AppCompatImageView ivHistory, ShapeLinearLayout llClassify, ShapeLinearLayout llReal,
      ShapeLinearLayout llSearch, LinearLayout llTop, KDTabLayout homeTab,
      AppCompatTextView tvSearch, AppCompatTextView tvReal) {
    // Passes 0 local observable fields; nothing in this layout is bound to data.
    super(_bindingComponent, _root, 0);
    this.homePager = homePager;
    this.homeState = homeState;
    this.ivClose = ivClose;
    this.ivDown = ivDown;
    this.ivHistory = ivHistory;
    this.llClassify = llClassify;
    this.llReal = llReal;
    this.llSearch = llSearch;
    this.llTop = llTop;
    this.homeTab = homeTab;
    this.tvSearch = tvSearch;
    this.tvReal = tvReal;
    // viewPager and homePager name one ViewPager2, and tipView and llReal name one
    // ShapeLinearLayout. Changing visibility or adapter through either name affects the same view.
    this.viewPager = homePager;
    this.tipView = llReal;
  }
}
