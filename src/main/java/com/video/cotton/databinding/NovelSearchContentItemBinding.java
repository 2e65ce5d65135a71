/*
 * Typed access to the search result row: item is the LinearLayout root, and the DBBook model mM
 * goes in through the abstract setM, whose implementation redraws the cover and texts. inflate and
 * bind return a binding for the novel_search_content_item layout.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.novel.DBBook;
import com.wandou.plan.xczj.R;

/**
 * One book search result: cover, title, author, introduction and source.
 */
public abstract class NovelSearchContentItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected DBBook mM;

  protected NovelSearchContentItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // One observable slot, index 0, for the book passed to setM.
    super(_bindingComponent, _root, 1);
    this.item = item;
  }

  public abstract void setM(@Nullable DBBook m);

  /**
   * Returns the last book given to setM, or null before any.
   */
  @Nullable public DBBook getM() {
    return mM;
  }

  @NonNull
  public static NovelSearchContentItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the view is added to root at once; with false, root only supplies
    // layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.novel_search_content_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelSearchContentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NovelSearchContentItemBinding bind(@NonNull View view) {
    return (NovelSearchContentItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.novel_search_content_item);
  }
}
