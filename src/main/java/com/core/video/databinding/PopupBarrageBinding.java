/*
 * Holds the views of popup_barrage as public final fields, so calling code can read and drive them
 * directly. The layout has no variables and no observed fields, so binding fills in nothing and
 * all state lives in the views themselves. The inflate and bind factories return the generated
 * subclass, which locates every view by id. Five SeekBar fields each come just before an
 * AppCompatTextView with the matching prefix. Three image views share the danmu suffix, and the
 * count limit has two text options next to an edit text.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.core.video.R;

/**
 * Danmaku settings: opacity, speed, area, size, spacing, the three kinds and the count limit.
 */
public abstract class PopupBarrageBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods are available on it.
   */
  @NonNull
  public final View focusView;
  @NonNull
  public final AppCompatTextView tvResetDm;
  @NonNull
  public final SeekBar opacitySeekBar;
  @NonNull
  public final AppCompatTextView opacityTv;
  @NonNull
  public final SeekBar speedSeekBar;
  @NonNull
  public final AppCompatTextView speedTv;
  @NonNull
  public final SeekBar areaSeekBar;
  @NonNull
  public final AppCompatTextView areaTv;
  @NonNull
  public final SeekBar sizeSeekBar;
  @NonNull
  public final AppCompatTextView sizeTv;
  @NonNull
  public final SeekBar spacingSeekBar;
  @NonNull
  public final AppCompatTextView spacingTv;
  @NonNull
  public final AppCompatImageView mobileDanmuIv;
  @NonNull
  public final AppCompatImageView topDanmuIv;
  @NonNull
  public final AppCompatImageView bottomDanmuIv;
  @NonNull
  public final AppCompatTextView numberNoLimitTv;
  @NonNull
  public final AppCompatTextView numberAutoLimitTv;
  /**
   * The only text input view in this layout.
   */
  @NonNull
  public final AppCompatEditText numberEt;
  @NonNull
  public final AppCompatTextView keywordBlockTv;

  protected PopupBarrageBinding(Object _bindingComponent, View _root, View focusView, AppCompatTextView tvResetDm, SeekBar opacitySeekBar, AppCompatTextView opacityTv, SeekBar speedSeekBar, AppCompatTextView speedTv, SeekBar areaSeekBar, AppCompatTextView areaTv, SeekBar sizeSeekBar, AppCompatTextView sizeTv, SeekBar spacingSeekBar, AppCompatTextView spacingTv, AppCompatImageView mobileDanmuIv, AppCompatImageView topDanmuIv, AppCompatImageView bottomDanmuIv, AppCompatTextView numberNoLimitTv, AppCompatTextView numberAutoLimitTv, AppCompatEditText numberEt, AppCompatTextView keywordBlockTv) {
    // Zero local fields: this binding watches no observable model.
    super(_bindingComponent, _root, 0);
    this.focusView = focusView;
    this.tvResetDm = tvResetDm;
    this.opacitySeekBar = opacitySeekBar;
    this.opacityTv = opacityTv;
    this.speedSeekBar = speedSeekBar;
    this.speedTv = speedTv;
    this.areaSeekBar = areaSeekBar;
    this.areaTv = areaTv;
    this.sizeSeekBar = sizeSeekBar;
    this.sizeTv = sizeTv;
    this.spacingSeekBar = spacingSeekBar;
    this.spacingTv = spacingTv;
    this.mobileDanmuIv = mobileDanmuIv;
    this.topDanmuIv = topDanmuIv;
    this.bottomDanmuIv = bottomDanmuIv;
    this.numberNoLimitTv = numberNoLimitTv;
    this.numberAutoLimitTv = numberAutoLimitTv;
    this.numberEt = numberEt;
    this.keywordBlockTv = keywordBlockTv;
  }

  @NonNull
  public static PopupBarrageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates through the data binding pipeline, so the result is the subclass with all views
    // already mapped.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_barrage, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupBarrageBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that the caller adds to a container or popup.
    return inflate(inflater, null, false);
  }

  public static PopupBarrageBinding bind(@NonNull View view) {
    // Binds an already inflated view, which must carry the root tag this layout writes.
    return (PopupBarrageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_barrage);
  }
}
