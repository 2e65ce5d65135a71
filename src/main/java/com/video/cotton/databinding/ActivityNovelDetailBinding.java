/*
 * Exposes the book details screen's views and two bindable values: the book record (detail, a
 * DBBook) and the read button's label (readText). The setters are abstract and left to a subclass.
 * The getters return the protected fields, which hold whatever was last stored.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.bar.TitleBar;
import com.hjq.shape.view.ShapeTextView;
import com.video.cotton.bean.novel.DBBook;

/**
 * Holds the book details screen: header bound to the book, chapter list and the shelf / read bar.
 */
public abstract class ActivityNovelDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addShelf;

  @NonNull
  public final AppCompatImageView buttonRead;

  @NonNull
  public final AppCompatTextView buttonStart;

  @NonNull
  public final RecyclerView recyclerNovelChapter;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final StateLayout topicStatue;

  @NonNull
  public final ShapeTextView tvRead;

  @Bindable
  protected DBBook mDetail;

  @Bindable
  protected String mReadText;

  /**
   * Arguments are positional and several share a type, so passing two views in the wrong order
   * still compiles but wires fields to the wrong views.
   */
  public ActivityNovelDetailBinding(Object _bindingComponent, View _root, LinearLayout addShelf,
      AppCompatImageView buttonRead, AppCompatTextView buttonStart,
      RecyclerView recyclerNovelChapter, TitleBar titleBar, StateLayout topicStatue,
      ShapeTextView tvRead) {
    // With 0 observed fields, changes made inside a DBBook after it is set are not watched by this
    // binding.
    super(_bindingComponent, _root, 0);
    this.addShelf = addShelf;
    this.buttonRead = buttonRead;
    this.buttonStart = buttonStart;
    this.recyclerNovelChapter = recyclerNovelChapter;
    this.titleBar = titleBar;
    this.topicStatue = topicStatue;
    this.tvRead = tvRead;
  }

  public abstract void setDetail(@Nullable DBBook detail);

  @Nullable
  public DBBook getDetail() {
    return mDetail;
  }

  public abstract void setReadText(@Nullable String readText);

  @Nullable
  public String getReadText() {
    return mReadText;
  }
}
