/*
 * Base type for the comic reader layout. It holds sixteen views as final fields, which the
 * subclass finds and sets once, plus a bindable comic title. The subclass implements
 * setComicTitle, which stores into mComicTitle and requests a rebind; getComicTitle only returns
 * that field.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.drake.statelayout.StateLayout;
import com.lanrorex.novel.weight.ZoomRecyclerView;

/**
 * Holds the comic reader: picture list, top menu with the bound title, and the bottom menus.
 */
public abstract class ActivityReadComicBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout llLight;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final RadioGroup rgSetting;

  @NonNull
  public final ZoomRecyclerView rvContent;

  @NonNull
  public final SeekBar sbLight;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final StateLayout stateComic;

  @NonNull
  public final LinearLayout topMenu;

  @NonNull
  public final AppCompatTextView tvCategory;

  @NonNull
  public final AppCompatTextView tvChapterInfo;

  @NonNull
  public final AppCompatTextView tvLight;

  @NonNull
  public final AppCompatTextView tvNextChapter;

  @NonNull
  public final AppCompatTextView tvPreChapter;

  @NonNull
  public final AppCompatTextView tvSetting;

  /**
   * Null until setComicTitle is called. The title's text view is not among the public fields, so
   * this value is how the title is changed.
   */
  @Bindable
  protected String mComicTitle;

  public ActivityReadComicBinding(Object _bindingComponent, View _root, AppCompatImageView ivBack,
      LinearLayout llLight, LinearLayout llMenu, LinearLayout llSetting, RadioGroup rgSetting,
      ZoomRecyclerView rvContent, SeekBar sbLight, SeekBar sbProgress, StateLayout stateComic,
      LinearLayout topMenu, AppCompatTextView tvCategory, AppCompatTextView tvChapterInfo,
      AppCompatTextView tvLight, AppCompatTextView tvNextChapter, AppCompatTextView tvPreChapter,
      AppCompatTextView tvSetting) {
    // 0 observable fields are tracked, so only the title setter triggers binding work.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.llLight = llLight;
    this.llMenu = llMenu;
    this.llSetting = llSetting;
    this.rgSetting = rgSetting;
    this.rvContent = rvContent;
    this.sbLight = sbLight;
    this.sbProgress = sbProgress;
    this.stateComic = stateComic;
    this.topMenu = topMenu;
    this.tvCategory = tvCategory;
    this.tvChapterInfo = tvChapterInfo;
    this.tvLight = tvLight;
    this.tvNextChapter = tvNextChapter;
    this.tvPreChapter = tvPreChapter;
    this.tvSetting = tvSetting;
  }

  /**
   * Abstract here. The subclass stores the value, sets its dirty bit, notifies listeners and
   * requests a rebind.
   */
  public abstract void setComicTitle(@Nullable String comicTitle);

  @Nullable
  public String getComicTitle() {
    return mComicTitle;
  }
}
