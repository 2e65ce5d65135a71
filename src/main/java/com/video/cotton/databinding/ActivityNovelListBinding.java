/*
 * Exposes the novel home's views: the novel tab's content container, the shelf button, the search
 * bar and the top row. It holds no bindable values, and the base constructor gets 0 observed
 * fields.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

/**
 * Holds the novel home: search bar, shelf button and the container of the novel tab.
 */
public abstract class ActivityNovelListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frNovelContainer;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopNovel;

  /**
   * The subclass passes mapped slots 4, 3, 2 and 1 in this order, because slot numbers follow the
   * view map and not these parameters.
   */
  public ActivityNovelListBinding(Object _bindingComponent, View _root, FrameLayout frNovelContainer,
      AppCompatImageView ivHistory, ShapeLinearLayout llSearch, LinearLayout llTopNovel) {
    super(_bindingComponent, _root, 0);
    this.frNovelContainer = frNovelContainer;
    this.ivHistory = ivHistory;
    this.llSearch = llSearch;
    this.llTopNovel = llTopNovel;
  }
}
