/*
 * Typed access to the chapter row layout: item is the row's root, and the chapter model mM is set
 * through the abstract setM, whose implementation redraws title and selection. inflate and bind
 * return a binding for the novel_chapter_item layout.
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
import com.video.cotton.bean.novel.DBBookChapter;
import com.wandou.plan.xczj.R;

/**
 * One chapter of a book; selected while it is the checked one.
 */
public abstract class NovelChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected DBBookChapter mM;

  protected NovelChapterItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // One observable slot, index 0, is reserved so the implementation can watch the chapter given
    // to setM.
    super(_bindingComponent, _root, 1);
    this.item = item;
  }

  /**
   * Setting the model must also schedule a rebind, so implementations do more than write the
   * field.
   */
  public abstract void setM(@Nullable DBBookChapter m);

  @Nullable public DBBookChapter getM() {
    return mM;
  }

  @NonNull
  public static NovelChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.novel_chapter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NovelChapterItemBinding bind(@NonNull View view) {
    return (NovelChapterItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.novel_chapter_item);
  }
}
