package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.SearchRuleData;

/**
 * Holds the comic details views and three bindable values: the chapter label, the search rule and
 * the subtitle.
 */
public abstract class ActivityComicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final LinearLayout chapterLayout;

  @NonNull
  public final RecyclerView comicRecycler;

  @NonNull
  public final StateLayout comicState;

  @NonNull
  public final ShapeTextView readButton;

  @NonNull
  public final ShapeTextView shelfButton;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TitleBar titleBar;

  @Bindable
  public String chapterLabel;

  @Bindable
  public SearchRuleData searchRule;

  @Bindable
  public String subtitle;

  /**
   * Parameter order differs from field order. The subclass passes its casts in this parameter
   * order, so the two must stay in step.
   */
  public ActivityComicDetailsBinding(Object _bindingComponent, View _root,
      TitleBar titleBar, LinearLayout chapterLayout, RecyclerView comicRecycler,
      StateLayout comicState, ShapeTextView shelfButton, AppCompatTextView titleText,
      ShapeTextView readButton, AppCompatTextView authorText) {
    // The 1 reserves one observed slot. The subclass registers searchRule there, so the rule's own
    // change notifications trigger rebinds.
    super(_bindingComponent, _root, 1);
    this.authorText = authorText;
    this.chapterLayout = chapterLayout;
    this.comicRecycler = comicRecycler;
    this.comicState = comicState;
    this.readButton = readButton;
    this.shelfButton = shelfButton;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  public abstract void setChapterLabel(@Nullable String chapterLabel);

  public abstract void setSearchRule(@Nullable SearchRuleData searchRule);

  public abstract void setSubtitle(@Nullable String subtitle);
}
