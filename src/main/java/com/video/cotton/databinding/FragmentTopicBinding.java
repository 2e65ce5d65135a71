/*
 * Exposes the topic tab's title bar, topic list and PageRefreshLayout as final fields stored once
 * by the constructor; no variables are bound.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;

/**
 * Holds the topic tab: title bar and the paged topic list.
 */
public abstract class FragmentTopicBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar rankBar;

  @NonNull
  public final RecyclerView recyclerTopic;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  public FragmentTopicBinding(Object _bindingComponent, View _root, TitleBar rankBar,
      RecyclerView recyclerTopic, PageRefreshLayout refreshLayout) {
    // Passes 0 local observable fields, so the binding only hands out views and never rebinds
    // data.
    super(_bindingComponent, _root, 0);
    this.rankBar = rankBar;
    this.recyclerTopic = recyclerTopic;
    this.refreshLayout = refreshLayout;
  }
}
