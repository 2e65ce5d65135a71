/*
 * Declares the source_item layout's root and three bindable inputs: the book whose source is
 * shown, the text colour as a resource id, and a free string for the latest update. Getters return
 * the stored values, and the subclass's setters store them and request a rebind. Callers obtain an
 * instance through inflate or bind, both of which use the default component.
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
 * One other source of the open book with its latest chapter (updateText); textColor is a colour resource.
 */
public abstract class SourceItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout item;
  @Bindable
  protected DBBook mM;
  @Bindable
  protected int mTextColor;
  /**
   * Set independently of mM, so the update text is not derived from the book and can be out of
   * step with it.
   */
  @Bindable
  protected String mUpdateText;

  /**
   * No local observable fields are watched, so changes inside a DBBook do not trigger a rebind;
   * only setM does.
   */
  protected SourceItemBinding(Object _bindingComponent, View _root, LinearLayout item) {
    super(_bindingComponent, _root, 0);
    this.item = item;
  }

  public abstract void setM(@Nullable DBBook m);

  @Nullable public DBBook getM() {
    return mM;
  }

  public abstract void setTextColor(int textColor);

  public int getTextColor() {
    return mTextColor;
  }

  public abstract void setUpdateText(@Nullable String updateText);

  @Nullable public String getUpdateText() {
    return mUpdateText;
  }

  @NonNull
  public static SourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.source_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SourceItemBinding bind(@NonNull View view) {
    return (SourceItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.source_item);
  }
}
