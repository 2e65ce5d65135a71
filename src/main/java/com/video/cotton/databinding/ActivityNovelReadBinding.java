/*
 * Exposes the reader screen's views as final fields and two bindable values: the current novel
 * (bean, a NovelBean) and a String (sourceText). The base constructor only stores the views it is
 * given. setBean and setSourceText are abstract, so storing a value and refreshing views is left
 * to a subclass, while getBean and getSourceText just return the protected fields.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrorex.novel.bean.NovelBean;
import com.lanrorex.novel.page.PageView;

/**
 * Holds the reader: page view, top and bottom menus, and the chapter drawer.
 */
public abstract class ActivityNovelReadBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final AppCompatImageView ivEnd;

  @NonNull
  public final AppCompatImageView readBack;

  @NonNull
  public final LinearLayout readBarBack;

  @NonNull
  public final LinearLayout readLlBottomMenu;

  @NonNull
  public final PageView readPvPage;

  @NonNull
  public final RecyclerView readRecycler;

  @NonNull
  public final SeekBar readSbChapterProgress;

  @NonNull
  public final AppCompatTextView readTitle;

  @NonNull
  public final AppCompatTextView readTvCategory;

  @NonNull
  public final AppCompatTextView readTvChange;

  @NonNull
  public final AppCompatTextView readTvNextChapter;

  @NonNull
  public final AppCompatTextView readTvNightMode;

  @NonNull
  public final AppCompatTextView readTvPageTip;

  @NonNull
  public final AppCompatTextView readTvPreChapter;

  @NonNull
  public final AppCompatTextView readTvSetting;

  @NonNull
  public final RelativeLayout relBack;

  @Bindable
  protected NovelBean mBean;

  @Bindable
  protected String mSourceText;

  /**
   * All views arrive as positional arguments, and many of them share a type, so a swapped pair
   * compiles yet binds the wrong fields.
   */
  public ActivityNovelReadBinding(Object _bindingComponent, View _root, DrawerLayout drawerLayout,
      AppCompatImageView ivEnd, AppCompatImageView readBack, LinearLayout readBarBack,
      LinearLayout readLlBottomMenu, PageView readPvPage, RecyclerView readRecycler,
      SeekBar readSbChapterProgress, AppCompatTextView readTitle, AppCompatTextView readTvCategory,
      AppCompatTextView readTvChange, AppCompatTextView readTvNextChapter,
      AppCompatTextView readTvNightMode, AppCompatTextView readTvPageTip,
      AppCompatTextView readTvPreChapter, AppCompatTextView readTvSetting, RelativeLayout relBack) {
    // With 0 observed fields, changes made inside a NovelBean after it is set are not watched by
    // this binding.
    super(_bindingComponent, _root, 0);
    this.drawerLayout = drawerLayout;
    this.ivEnd = ivEnd;
    this.readBack = readBack;
    this.readBarBack = readBarBack;
    this.readLlBottomMenu = readLlBottomMenu;
    this.readPvPage = readPvPage;
    this.readRecycler = readRecycler;
    this.readSbChapterProgress = readSbChapterProgress;
    this.readTitle = readTitle;
    this.readTvCategory = readTvCategory;
    this.readTvChange = readTvChange;
    this.readTvNextChapter = readTvNextChapter;
    this.readTvNightMode = readTvNightMode;
    this.readTvPageTip = readTvPageTip;
    this.readTvPreChapter = readTvPreChapter;
    this.readTvSetting = readTvSetting;
    this.relBack = relBack;
  }

  /**
   * A subclass must assign mBean in setBean for getBean to return the new value.
   */
  public abstract void setBean(@Nullable NovelBean bean);

  /**
   * Returns whatever was last stored in mBean, or null before any value is stored.
   */
  @Nullable
  public NovelBean getBean() {
    return mBean;
  }

  public abstract void setSourceText(@Nullable String sourceText);

  @Nullable
  public String getSourceText() {
    // As with getBean, this is null until a value has been stored in mSourceText.
    return mSourceText;
  }
}
