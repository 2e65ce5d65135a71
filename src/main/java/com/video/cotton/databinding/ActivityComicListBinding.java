/*
 * Declares the four typed view fields of the comic list screen and stores the views the generated
 * subclass passes in. It holds no bindable variables, so callers use it only for direct access to
 * the container, history icon, search box and top bar.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;

public abstract class ActivityComicListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout comicContainer;

  @NonNull
  public final AppCompatImageView ivHistory;

  @NonNull
  public final ShapeLinearLayout llSearch;

  @NonNull
  public final LinearLayout llTopComic;

  public ActivityComicListBinding(Object _bindingComponent, View _root,
      FrameLayout comicContainer, AppCompatImageView ivHistory, ShapeLinearLayout llSearch,
      LinearLayout llTopComic) {
    // Zero observable slots, since the layout binds no variables.
    super(_bindingComponent, _root, 0);
    this.comicContainer = comicContainer;
    this.ivHistory = ivHistory;
    this.llSearch = llSearch;
    this.llTopComic = llTopComic;
  }
}
