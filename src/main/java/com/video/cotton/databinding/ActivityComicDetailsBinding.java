/*
 * Declares the typed view fields and three bindable values for the comic details screen: a chapter
 * label, a subtitle and an observable search-rule record. The generated subclass fills the views
 * and implements the setters. It reads these fields in executeBindings to fill the cover, title,
 * author, source, intro, subtitle and read-button texts. The getters only return the last value
 * passed to the matching setter.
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

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.SearchRuleData;

public abstract class ActivityComicDetailsBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView authorText;

  @NonNull
  public final LinearLayout llChapter;

  @NonNull
  public final RecyclerView recyclerComic;

  @NonNull
  public final StateLayout stateComic;

  @NonNull
  public final ShapeTextView tvReadComic;

  @NonNull
  public final ShapeTextView tvAddShelf;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final TitleBar titleBar;

  /**
   * The three bindable fields are written by the subclass setters; each may be null, and the views
   * then receive null or formatted texts built from null parts.
   */
  @Bindable
  protected String mChapterLabel;

  @Bindable
  protected SearchRuleData mSearchRule;

  @Bindable
  protected String mSubtitle;

  public ActivityComicDetailsBinding(Object _bindingComponent, View _root,
      TitleBar titleBar, LinearLayout llChapter, RecyclerView recyclerComic,
      StateLayout stateComic, ShapeTextView tvAddShelf, AppCompatTextView titleText,
      ShapeTextView tvReadComic, AppCompatTextView authorText) {
    // The 1 reserves one observable listener slot, which the subclass uses at index 0 for the
    // search rule.
    super(_bindingComponent, _root, 1);
    // Parameters arrive in a different order from the field declarations, so each assignment must
    // pair a field with its parameter by name and not by position.
    this.authorText = authorText;
    this.llChapter = llChapter;
    this.recyclerComic = recyclerComic;
    this.stateComic = stateComic;
    this.tvReadComic = tvReadComic;
    this.tvAddShelf = tvAddShelf;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  public abstract void setChapterLabel(@Nullable String chapterLabel);

  @Nullable
  public String getChapterLabel() {
    return mChapterLabel;
  }

  /**
   * Unlike the two strings, the value set here is also registered as an observable so whole-object
   * change events cause a rebind.
   */
  public abstract void setSearchRule(@Nullable SearchRuleData searchRule);

  @Nullable
  public SearchRuleData getSearchRule() {
    return mSearchRule;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  @Nullable
  public String getSubtitle() {
    return mSubtitle;
  }
}
