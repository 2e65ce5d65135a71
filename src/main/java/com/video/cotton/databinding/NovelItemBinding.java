/*
 * Typed access to the shelf row layout: item is the FrameLayout root, and the DBBook model mM is
 * set through the abstract setM, whose implementation redraws the row. The static inflate and bind
 * methods return a binding for the novel_item layout.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.novel.DBBook;
import com.wandou.plan.xczj.R;

/**
 * One book on the shelf: cover, title, last read chapter and, in edit mode, its check mark.
 */
public abstract class NovelItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout item;
  @Bindable
  protected DBBook mM;

  protected NovelItemBinding(Object _bindingComponent, View _root, FrameLayout item) {
    // One observable slot, so the implementation can watch the book for changes.
    super(_bindingComponent, _root, 1);
    this.item = item;
  }

  public abstract void setM(@Nullable DBBook m);

  @Nullable public DBBook getM() {
    return mM;
  }

  @NonNull
  public static NovelItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component lets any app-wide binding component set through
    // DataBindingUtil apply to this row too.
    return ViewDataBinding.inflateInternal(inflater, R.layout.novel_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NovelItemBinding bind(@NonNull View view) {
    return (NovelItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.novel_item);
  }
}
