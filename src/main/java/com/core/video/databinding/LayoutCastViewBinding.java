/*
 * Declares the views of layout_cast_view as public final fields, plus the timePosBean variable
 * that the generated subclass binds. The inflate and bind factories return that subclass through
 * the default binding component. Callers reach the device name, status, play button, seek bar and
 * action texts through these fields, and hand the time data in through setTimePosBean.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.core.video.R;
import com.core.video.bean.TimePosBean;

/**
 * Cast control panel: device, state, play/seek with the time (timePosBean) and the cast actions.
 */
public abstract class LayoutCastViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView deviceName;
  @NonNull
  public final AppCompatTextView statusText;
  @NonNull
  public final AppCompatImageView castPlay;
  @NonNull
  public final SeekBar castSeekBar;
  @NonNull
  public final AppCompatTextView castClose;
  @NonNull
  public final AppCompatTextView castChangeRoot;
  @NonNull
  public final AppCompatTextView castFullNext;
  @NonNull
  public final AppCompatTextView castChangeSource;
  /**
   * Holds the last bean passed to setTimePosBean and stays null until then; getTimePosBean returns
   * it.
   */
  @Bindable
  protected TimePosBean mTimePosBean;

  protected LayoutCastViewBinding(Object _bindingComponent, View _root, AppCompatTextView deviceName, AppCompatTextView statusText, AppCompatImageView castPlay, SeekBar castSeekBar, AppCompatTextView castClose, AppCompatTextView castChangeRoot, AppCompatTextView castFullNext, AppCompatTextView castChangeSource) {
    // Local field count 1 gives one observable slot, which the subclass uses for the time bean.
    super(_bindingComponent, _root, 1);
    this.deviceName = deviceName;
    this.statusText = statusText;
    this.castPlay = castPlay;
    this.castSeekBar = castSeekBar;
    this.castClose = castClose;
    this.castChangeRoot = castChangeRoot;
    this.castFullNext = castFullNext;
    this.castChangeSource = castChangeSource;
  }

  /**
   * The implementation registers the bean for change tracking and schedules a rebind.
   */
  public abstract void setTimePosBean(@Nullable TimePosBean timePosBean);

  @Nullable public TimePosBean getTimePosBean() {
    return mTimePosBean;
  }

  @NonNull
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_cast_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCastViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned on its own and its layout params are not
    // generated from any parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  public static LayoutCastViewBinding bind(@NonNull View view) {
    return (LayoutCastViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_cast_view);
  }
}
