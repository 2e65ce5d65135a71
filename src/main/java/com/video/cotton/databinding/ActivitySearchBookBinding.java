/*
 * Exposes the views of the book search screen as final fields and carries one bindable value, the
 * status text. A concrete subclass writes that value through setStatusText and pushes it to the
 * screen. The constructor receives every view already looked up, so callers get them without
 * findViewById. getStatusText returns whatever was last stored, or null before any set.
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

import com.drake.statelayout.StateLayout;

/**
 * Holds the book search screen: search bar, bound status line, history and results.
 */
public abstract class ActivitySearchBookBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final FrameLayout frContainer;

  @NonNull
  public final LinearLayout historyLayout;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final StateLayout novelStatus;

  @NonNull
  public final RecyclerView recyclerContent;

  @NonNull
  public final RecyclerView recyclerHistory;

  @NonNull
  public final LinearLayout searchBack;

  /**
   * Holds the same EditText as etSearch. The constructor takes no separate argument for it and
   * assigns etSearch to both names, so either field reaches one widget.
   */
  @NonNull
  public final EditText searchInput;

  @NonNull
  public final AppCompatTextView tvSearch;

  @Bindable
  protected String mStatusText;

  public ActivitySearchBookBinding(Object _bindingComponent, View _root, EditText etSearch,
      FrameLayout frContainer, LinearLayout historyLayout, AppCompatImageView ivBack,
      AppCompatImageView ivClose, StateLayout novelStatus, RecyclerView recyclerContent,
      RecyclerView recyclerHistory, LinearLayout searchBack, AppCompatTextView tvSearch) {
    // The third argument is the count of local observable fields; it is 0 because the only
    // variable is a plain String.
    super(_bindingComponent, _root, 0);
    this.etSearch = etSearch;
    this.frContainer = frContainer;
    this.historyLayout = historyLayout;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.novelStatus = novelStatus;
    this.recyclerContent = recyclerContent;
    this.recyclerHistory = recyclerHistory;
    this.searchBack = searchBack;
    this.tvSearch = tvSearch;
    this.searchInput = etSearch;
  }

  public abstract void setStatusText(@Nullable String statusText);

  @Nullable
  public String getStatusText() {
    return mStatusText;
  }
}
