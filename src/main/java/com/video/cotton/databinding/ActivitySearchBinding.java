/*
 * Base type for the video search layout: twelve views as final fields, set once by the subclass.
 * They cover the query bar, two paged lists with their refresh layouts, a state layout around the
 * tip list, and a banner container. No bindable variables are declared.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.drake.statelayout.StateLayout;

/**
 * Holds the video search screen: search bar, history / hot list, tips and results.
 */
public abstract class ActivitySearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final FrameLayout frBanner;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView recyclerHot;

  @NonNull
  public final RecyclerView recyclerTip;

  /**
   * refreshContent wraps the results list, recyclerContent, in the layout the subclass reads.
   */
  @NonNull
  public final PageRefreshLayout refreshContent;

  /**
   * refreshLayout is a separate PageRefreshLayout from refreshContent, so paging for the two lists
   * can be driven independently.
   */
  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout searchBack;

  /**
   * A StateLayout around the tip list.
   */
  @NonNull
  public final StateLayout stateTip;

  @NonNull
  public final AppCompatTextView tvSearch;

  public ActivitySearchBinding(Object _bindingComponent, View _root, EditText editQuery,
      FrameLayout frBanner, AppCompatImageView ivBack, AppCompatImageView ivClose,
      RecyclerView recyclerContent, RecyclerView recyclerHot, RecyclerView recyclerTip,
      PageRefreshLayout refreshContent, PageRefreshLayout refreshLayout, LinearLayout searchBack,
      StateLayout stateTip, AppCompatTextView tvSearch) {
    // 0 observable fields are tracked, so nothing in this layout rebinds by itself.
    super(_bindingComponent, _root, 0);
    this.editQuery = editQuery;
    this.frBanner = frBanner;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.recyclerContent = recyclerContent;
    this.recyclerHot = recyclerHot;
    this.recyclerTip = recyclerTip;
    this.refreshContent = refreshContent;
    this.refreshLayout = refreshLayout;
    this.searchBack = searchBack;
    this.stateTip = stateTip;
    this.tvSearch = tvSearch;
  }
}
