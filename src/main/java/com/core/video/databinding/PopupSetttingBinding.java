/*
 * Exposes the four SwitchCompat toggles and the screen RecyclerView of popup_settting, so code can
 * read and set the switch states and fill the list itself. No binding expressions touch these
 * views. inflate and bind hand back the generated subclass.
 */
package com.core.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.core.video.R;

/**
 * Player settings: the four switches and the screen-ratio list.
 */
public abstract class PopupSetttingBinding extends ViewDataBinding {
  /**
   * Each switch keeps its checked state only in the view; this binding stores no copy.
   */
  @NonNull
  public final SwitchCompat switchLoop;
  @NonNull
  public final SwitchCompat switchPlayItem;
  @NonNull
  public final SwitchCompat switchPlay;
  @NonNull
  public final SwitchCompat switchAutoNext;
  @NonNull
  public final RecyclerView recyclerScreen;

  protected PopupSetttingBinding(Object _bindingComponent, View _root, SwitchCompat switchLoop, SwitchCompat switchPlayItem, SwitchCompat switchPlay, SwitchCompat switchAutoNext, RecyclerView recyclerScreen) {
    // Zero observed fields: no model is tracked.
    super(_bindingComponent, _root, 0);
    this.switchLoop = switchLoop;
    this.switchPlayItem = switchPlayItem;
    this.switchPlay = switchPlay;
    this.switchAutoNext = switchAutoNext;
    this.recyclerScreen = recyclerScreen;
  }

  @NonNull
  public static PopupSetttingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_settting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSetttingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root without a parent, ready to be placed into a popup or container.
    return inflate(inflater, null, false);
  }

  public static PopupSetttingBinding bind(@NonNull View view) {
    return (PopupSetttingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_settting);
  }
}
