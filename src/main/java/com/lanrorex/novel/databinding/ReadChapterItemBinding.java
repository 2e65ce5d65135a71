/*
 * Declares the catalogue row layout read_chapter_item: four view fields and one bindable variable,
 * a NovelTxtChapter kept in mM. setM is abstract so that ReadChapterItemBindingImpl can mark the
 * binding dirty and schedule a pass that writes the chapter title into tvTitle. getM returns the
 * last value set, which may be null.
 */
package com.lanrorex.novel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.lanrorex.novel.R;
import com.lanrorex.novel.bean.NovelTxtChapter;

/**
 * One chapter in the reader catalogue, with its current mark and divider.
 */
public abstract class ReadChapterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @NonNull
  public final AppCompatTextView tvTitle;
  /**
   * currentMark and line are plain View references that the binding never writes, so their state
   * is up to the caller.
   */
  @NonNull
  public final View currentMark;
  @NonNull
  public final View line;
  @Bindable
  protected NovelTxtChapter mM;

  protected ReadChapterItemBinding(Object _bindingComponent, View _root, LinearLayout item, AppCompatTextView tvTitle, View currentMark, View line) {
    super(_bindingComponent, _root, 0);
    this.item = item;
    this.tvTitle = tvTitle;
    this.currentMark = currentMark;
    this.line = line;
  }

  /**
   * Null is accepted; the impl then passes a null title to BindingAdapters.setText.
   */
  public abstract void setM(@Nullable NovelTxtChapter m);

  @Nullable public NovelTxtChapter getM() {
    return mM;
  }

  @NonNull
  public static ReadChapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.read_chapter_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReadChapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReadChapterItemBinding bind(@NonNull View view) {
    // The cast holds only for a view inflated from read_chapter_item.
    return (ReadChapterItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.read_chapter_item);
  }
}
