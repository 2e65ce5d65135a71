/*
 * Exposes the five views of one local text file row and holds the FileTxtBean shown in it; views
 * are stored once in the constructor.
 */
package com.video.cotton.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.video.cotton.bean.novel.FileTxtBean;

/**
 * One local text file row; the subclass fills mFileBean through setVariable with id 25.
 */
public abstract class FileTxtItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivFileIcon;

  @NonNull
  public final RelativeLayout rlFileItem;

  @NonNull
  public final AppCompatTextView tvFileName;

  @NonNull
  public final AppCompatTextView tvFileSize;

  @NonNull
  public final AppCompatTextView tvLocal;

  @Bindable
  protected FileTxtBean mFileBean;

  /**
   * Arguments run tvLocal, ivFileIcon, tvFileName, tvFileSize, rlFileItem. This differs from the
   * field order above, so callers must match this sequence.
   */
  public FileTxtItemBinding(Object _bindingComponent, View _root, AppCompatTextView tvLocal,
      AppCompatImageView ivFileIcon, AppCompatTextView tvFileName, AppCompatTextView tvFileSize,
      RelativeLayout rlFileItem) {
    // One local observable field slot is reserved for a subclass.
    super(_bindingComponent, _root, 1);
    this.tvLocal = tvLocal;
    this.ivFileIcon = ivFileIcon;
    this.tvFileName = tvFileName;
    this.tvFileSize = tvFileSize;
    this.rlFileItem = rlFileItem;
  }
}
