/*
 * Typed view holder for popup_intro: a title bar plus text views filled from one Detail object
 * held in mDetail. Callers pass the Detail through setDetail; getDetail returns it, or null before
 * any call.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hjq.bar.TitleBar;
import com.video.cotton.bean.Detail;
import com.wandou.plan.xczj.R;

/**
 * Introduction of a video: title, tags, director, actors and blurb.
 */
public abstract class PopupIntroBinding extends ViewDataBinding {
  @NonNull
  public final TitleBar titleBar;
  /**
   * Source for every bound text in the layout. While it is null, each of those views is given
   * null.
   */
  @Bindable
  protected Detail mDetail;

  protected PopupIntroBinding(Object _bindingComponent, View _root, TitleBar titleBar) {
    super(_bindingComponent, _root, 0);
    this.titleBar = titleBar;
  }

  public abstract void setDetail(@Nullable Detail detail);

  @Nullable public Detail getDetail() {
    return mDetail;
  }

  @NonNull
  public static PopupIntroBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_intro, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached view: null parent, attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static PopupIntroBinding bind(@NonNull View view) {
    return (PopupIntroBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_intro);
  }
}
