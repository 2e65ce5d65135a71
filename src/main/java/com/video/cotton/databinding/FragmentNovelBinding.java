/*
 * Exposes the novel tab's banner, type list and page refresh layout as final fields; no variables
 * are bound.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.youth.banner.Banner;

/**
 * Holds the novel tab: banner and type grid inside the page refresh root.
 */
public abstract class FragmentNovelBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final PageRefreshLayout page;

  @NonNull
  public final RecyclerView recyclerType;

  /**
   * recyclerType is passed before page, the reverse of the field order, so positional callers must
   * keep this sequence.
   */
  public FragmentNovelBinding(Object _bindingComponent, View _root, Banner banner,
      RecyclerView recyclerType, PageRefreshLayout page) {
    super(_bindingComponent, _root, 0);
    this.banner = banner;
    this.recyclerType = recyclerType;
    this.page = page;
  }
}
