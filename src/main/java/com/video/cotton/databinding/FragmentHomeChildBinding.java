/*
 * Exposes the views of one home tab as final fields stored once by the constructor: a list, a
 * PageRefreshLayout, and a top bar with search and history views. No variables are bound.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds one home tab: optional search bar and the paged list.
 */
public abstract class FragmentHomeChildBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView homeRecycler;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopNovel;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  /**
   * Arguments run homeRecycler, refreshLayout, ivHistory, llSearch, llTopNovel, unlike the field
   * order, so positional callers must follow this sequence.
   */
  public FragmentHomeChildBinding(Object _bindingComponent, View _root, RecyclerView homeRecycler,
      PageRefreshLayout refreshLayout, AppCompatImageView ivHistory, ShapeLinearLayout llSearch,
      LinearLayout llTopNovel) {
    super(_bindingComponent, _root, 0);
    this.homeRecycler = homeRecycler;
    this.refreshLayout = refreshLayout;
    this.ivHistory = ivHistory;
    this.llSearch = llSearch;
    this.llTopNovel = llTopNovel;
  }
}
