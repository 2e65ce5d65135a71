/*
 * Declares the typed view fields and the one bindable string for the classify screen, with the
 * generated subclass supplying the constructor arguments and the setter. tvClassify and typeLayout
 * are filled from the same constructor arguments as typeText and classifyLayout, so each pair
 * refers to one view object. Callers read the views through these final fields and push the type
 * text through setType.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.hjq.bar.TitleBar;

public abstract class ActivityClassifyBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout classifyLayout;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final PageRefreshLayout refreshContent;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView tvClassify;

  @NonNull
  public final LinearLayout typeLayout;

  /**
   * Written only by the subclass setter and read back by getType; it may be null, and the bound
   * text view then receives null.
   */
  @Bindable
  protected String mType;

  public ActivityClassifyBinding(Object _bindingComponent, View _root, AppBarLayout appBar,
      LinearLayout classifyLayout, RecyclerView recyclerContent, PageRefreshLayout refreshContent,
      TitleBar titleBar, AppCompatTextView typeText) {
    // The 0 tells the base class that no observable fields need listener slots, since the only
    // variable is a plain String.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.classifyLayout = classifyLayout;
    this.recyclerContent = recyclerContent;
    this.refreshContent = refreshContent;
    this.titleBar = titleBar;
    this.typeText = typeText;
    // Both assignments reuse constructor parameters, so changing the view behind one name changes
    // it for its alias too.
    this.tvClassify = typeText;
    this.typeLayout = classifyLayout;
  }

  public abstract void setType(@Nullable String type);

  @Nullable
  public String getType() {
    return mType;
  }
}
