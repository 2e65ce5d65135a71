/*
 * Exposes the shelf screen's views and two bindable Integer values: the shelf size (count) and the
 * number of selected items (selectCount). The setters are abstract, so a subclass stores each
 * value and refreshes the views, while the getters only read the protected fields. getPage and
 * setPage are a second name for count.
 */
package com.video.cotton.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.hjq.bar.TitleBar;

/**
 * Holds a shelf screen (books or comic records): title bar, edit / delete bar and the paged grid.
 */
public abstract class ActivityNovelBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar novelBar;

  /**
   * This is the same object as refreshLayout, since the constructor assigns both fields from one
   * argument, so either name reaches the one view.
   */
  @NonNull
  public final PageRefreshLayout pageRefreshLayout;

  @NonNull
  public final RecyclerView recyclerNovel;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView tvDel;

  @NonNull
  public final AppCompatTextView tvEdit;

  @Bindable
  protected Integer mCount;

  @Bindable
  protected Integer mSelectCount;

  public ActivityNovelBinding(Object _bindingComponent, View _root, TitleBar novelBar,
      RecyclerView recyclerNovel, PageRefreshLayout refreshLayout, AppCompatTextView tvDel,
      AppCompatTextView tvEdit) {
    super(_bindingComponent, _root, 0);
    this.novelBar = novelBar;
    this.recyclerNovel = recyclerNovel;
    this.refreshLayout = refreshLayout;
    this.tvDel = tvDel;
    this.tvEdit = tvEdit;
    this.pageRefreshLayout = refreshLayout;
  }

  public abstract void setCount(@Nullable Integer count);

  @Nullable
  public Integer getCount() {
    return mCount;
  }

  public abstract void setSelectCount(@Nullable Integer selectCount);

  @Nullable
  public Integer getSelectCount() {
    return mSelectCount;
  }

  /**
   * The shelf size under the name the novel shelf uses; the same variable as count.
   */
  @Nullable
  public Integer getPage() {
    return mCount;
  }

  public void setPage(@Nullable Integer page) {
    // Goes through the abstract setCount, so setting page has exactly the effect of setting count.
    setCount(page);
  }
}
