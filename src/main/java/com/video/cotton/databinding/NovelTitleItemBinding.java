/*
 * Typed access to the section title row: item is the LinearLayout root, and a Content model mM is
 * set through the abstract setM, whose implementation turns it into the row's title text. inflate
 * and bind return a binding for the novel_title_item layout.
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
import com.video.cotton.bean.NGBean.Content;
import com.wandou.plan.xczj.R;

/**
 * Section title of the novel/comic page.
 */
public abstract class NovelTitleItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected Content mM;

  protected NovelTitleItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    // Zero observable slots: Content is only read when it is set and is never watched, so later
    // changes inside it do not redraw the row.
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable Content m);

  @Nullable public Content getM() {
    return mM;
  }

  @NonNull
  public static NovelTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.novel_title_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NovelTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NovelTitleItemBinding bind(@NonNull View view) {
    return (NovelTitleItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.novel_title_item);
  }
}
