/*
 * Holds typed references to the comic search screen's views plus a bindable query string. A
 * concrete subclass passes the already-mapped views into the constructor, and it implements
 * setQuery so that the query reaches the UI. Every view field is final and set exactly once, in
 * the constructor.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityComicSearchBinding extends ViewDataBinding {
  @NonNull
  public final EditText editQuery;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final LinearLayout llHistory;

  @NonNull
  public final RecyclerView recyclerComic;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final LinearLayout searchBack;

  @NonNull
  public final AppCompatTextView tvSearch;

  /**
   * Only the subclass's setQuery also marks the binding dirty. Assigning this public field
   * directly changes getQuery's result but schedules no rebind.
   */
  @Bindable
  public String mQuery;

  public ActivityComicSearchBinding(Object _bindingComponent, View _root,
      EditText editQuery, FrameLayout frContainer, AppCompatImageView ivBack,
      AppCompatImageView ivClose, LinearLayout llHistory, RecyclerView recyclerComic,
      RecyclerView recyclerHistory, LinearLayout searchBack, AppCompatTextView tvSearch) {
    // The trailing 0 tells ViewDataBinding that there are no observable local fields to watch.
    // This matches the subclass's onFieldChange, which always returns false.
    super(_bindingComponent, _root, 0);
    this.editQuery = editQuery;
    this.frContainer = frContainer;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llHistory = llHistory;
    this.recyclerComic = recyclerComic;
    this.recyclerHistory = recyclerHistory;
    this.searchBack = searchBack;
    this.tvSearch = tvSearch;
  }

  public abstract void setQuery(@Nullable String query);

  /**
   * Returns whatever setQuery last stored, or null if it was never called.
   */
  @Nullable
  public String getQuery() {
    return mQuery;
  }
}
