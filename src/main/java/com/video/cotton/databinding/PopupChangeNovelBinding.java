/*
 * Typed access to the source switch popup. It exposes the back areas, the title and author texts,
 * the refresh icon, the tab layout and two RecyclerViews, and it holds three variables: a
 * NovelBean and two ints named type and backgroundRes. Each variable has a getter here and an
 * abstract setter, which the implementation must complete so that setting a value schedules a
 * redraw. The tab layout and both lists are only exposed, so callers fill them.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lanrorex.novel.bean.NovelBean;
import com.wandou.plan.xczj.R;
import github.xuqk.kdtablayout.KDTabLayout;

/**
 * Source switch popup of the reader: the book (novel), its sources and the matching chapters.
 */
public abstract class PopupChangeNovelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llBack;
  @NonNull
  public final RelativeLayout rlBack;
  @NonNull
  public final AppCompatTextView tvTitle;
  @NonNull
  public final AppCompatTextView tvAuthor;
  @NonNull
  public final AppCompatImageView ivRefresh;
  @NonNull
  public final KDTabLayout tabNovel;
  @NonNull
  public final RecyclerView recyclerNovel;
  @NonNull
  public final RecyclerView recyclerNovelChapter;
  @Bindable
  protected NovelBean mNovel;
  /**
   * Both ints default to 0 until setType or setBackgroundRes is called.
   */
  @Bindable
  protected int mType;
  @Bindable
  protected int mBackgroundRes;

  protected PopupChangeNovelBinding(Object _bindingComponent, View _root, LinearLayout llBack, RelativeLayout rlBack, AppCompatTextView tvTitle, AppCompatTextView tvAuthor, AppCompatImageView ivRefresh, KDTabLayout tabNovel, RecyclerView recyclerNovel, RecyclerView recyclerNovelChapter) {
    // Zero observable slots: the NovelBean is stored as a plain value, so changes inside it show
    // only after a new setNovel.
    super(_bindingComponent, _root, 0);
    this.llBack = llBack;
    this.rlBack = rlBack;
    this.tvTitle = tvTitle;
    this.tvAuthor = tvAuthor;
    this.ivRefresh = ivRefresh;
    this.tabNovel = tabNovel;
    this.recyclerNovel = recyclerNovel;
    this.recyclerNovelChapter = recyclerNovelChapter;
  }

  public abstract void setNovel(@Nullable NovelBean novel);

  /**
   * Returns the last NovelBean given to setNovel, or null before any.
   */
  @Nullable public NovelBean getNovel() {
    return mNovel;
  }

  public abstract void setType(int type);

  public int getType() {
    return mType;
  }

  /**
   * Like the other setters, the implementation must mark the binding dirty and request a rebind.
   */
  public abstract void setBackgroundRes(int backgroundRes);

  public int getBackgroundRes() {
    return mBackgroundRes;
  }

  @NonNull
  public static PopupChangeNovelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_change_novel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupChangeNovelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupChangeNovelBinding bind(@NonNull View view) {
    return (PopupChangeNovelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_change_novel);
  }
}
