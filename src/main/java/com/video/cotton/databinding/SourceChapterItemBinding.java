/*
 * Declares the source_chapter_item layout's root and its two bindable inputs: the chapter shown
 * and the colour resource id for its text. Getters return the last value set. Setting is left to
 * the subclass, which also schedules the rebind that pushes the values to the views.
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
 * One chapter offered by another source; textColor is a colour resource.
 */
public abstract class SourceChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected DBBookChapter mM;
  /**
   * Holds a colour resource id rather than a colour value; 0, the int default, leaves the text
   * colour untouched.
   */
  @Bindable
  protected int mTextColor;

  protected SourceChapterItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  /**
   * A new chapter replaces both the title and the source text on the next rebind.
   */
  public abstract void setM(@Nullable DBBookChapter m);

  @Nullable public DBBookChapter getM() {
    return mM;
  }

  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  @NonNull
  public static SourceChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, as do the other entry points below.
    return ViewDataBinding.inflateInternal(inflater, R.layout.source_chapter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SourceChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SourceChapterItemBinding bind(@NonNull View view) {
    return (SourceChapterItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.source_chapter_item);
  }
}
