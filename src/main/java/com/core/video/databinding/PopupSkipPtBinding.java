/*
 * Gives code direct access to the skip switch and to the two SeekBar and text pairs of
 * popup_skip_pt. The caller reads and writes the values on these views, because the layout binds
 * nothing. inflate and bind return the generated subclass.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.core.video.R;

/**
 * Intro/outro skip: the switch and the two lengths in seconds.
 */
public abstract class PopupSkipPtBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat switchSkip;
  /**
   * Paired with tvStart in constructor order, as seekBarEnd is paired with tvEnd.
   */
  @NonNull
  public final SeekBar seekBarStart;
  @NonNull
  public final AppCompatTextView tvStart;
  @NonNull
  public final SeekBar seekBarEnd;
  @NonNull
  public final AppCompatTextView tvEnd;

  protected PopupSkipPtBinding(Object _bindingComponent, View _root, SwitchCompat switchSkip, SeekBar seekBarStart, AppCompatTextView tvStart, SeekBar seekBarEnd, AppCompatTextView tvEnd) {
    // This layout has no observed fields.
    super(_bindingComponent, _root, 0);
    this.switchSkip = switchSkip;
    this.seekBarStart = seekBarStart;
    this.tvStart = tvStart;
    this.seekBarEnd = seekBarEnd;
    this.tvEnd = tvEnd;
  }

  @NonNull
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_skip_pt, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSkipPtBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  public static PopupSkipPtBinding bind(@NonNull View view) {
    return (PopupSkipPtBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_skip_pt);
  }
}
