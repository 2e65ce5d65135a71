/*
 * Exposes the four named views of the short-drama screen as final fields set once in the
 * constructor; the layout binds no variables.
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
 * Holds the short-drama screen: search bar, history button and the list container.
 */
public abstract class ActivityShortBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frShort;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopNovel;

  public ActivityShortBinding(Object _bindingComponent, View _root, FrameLayout frShort,
      AppCompatImageView ivHistory, ShapeLinearLayout llSearch, LinearLayout llTopNovel) {
    // Passes 0 local observable fields because nothing is bound; each view argument is stored as
    // given, with no null check.
    super(_bindingComponent, _root, 0);
    this.frShort = frShort;
    this.ivHistory = ivHistory;
    this.llSearch = llSearch;
    this.llTopNovel = llTopNovel;
  }
}
