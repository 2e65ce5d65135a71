/*
 * Typed view holder for popup_update. It exposes the close icon, the content text, a ProgressBar
 * and the update view, and carries one bindable UpdateData in mUpdateData. Callers hand the data
 * in through setUpdateData, which the concrete subclass implements, and read it back with
 * getUpdateData. inflate builds the tree with its binding, and bind wraps an existing root.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.video.cotton.bean.UpdateData;
import com.wandou.plan.xczj.R;

/**
 * Update offer: version, notes, download progress and the update button.
 */
public abstract class PopupUpdateBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivClose;
  @NonNull
  public final AppCompatTextView tvContent;
  @NonNull
  public final ProgressBar progressBar;
  @NonNull
  public final AppCompatTextView tvUpdate;
  @Bindable
  protected UpdateData mUpdateData;

  protected PopupUpdateBinding(Object _bindingComponent, View _root, AppCompatImageView ivClose, AppCompatTextView tvContent, ProgressBar progressBar, AppCompatTextView tvUpdate) {
    super(_bindingComponent, _root, 0);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.progressBar = progressBar;
    this.tvUpdate = tvUpdate;
  }

  /**
   * Abstract: the concrete binding decides how the data reaches the views.
   */
  public abstract void setUpdateData(@Nullable UpdateData updateData);

  @Nullable public UpdateData getUpdateData() {
    return mUpdateData;
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached result: null parent and attachToRoot false.
    return inflate(inflater, null, false);
  }

  public static PopupUpdateBinding bind(@NonNull View view) {
    return (PopupUpdateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_update);
  }
}
