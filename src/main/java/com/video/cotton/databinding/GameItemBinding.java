/*
 * Exposes one game row's layout and a bindable GameBean. Static helpers inflate the game_item
 * layout or bind an already-inflated view, both with the default binding component.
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
import com.video.cotton.bean.GameBean;
import com.wandou.plan.xczj.R;

/**
 * One game: cover, title and tag (gameBean).
 */
public abstract class GameItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemLayout;
  /**
   * Public and with no setter in this class, so assigning it directly does not call
   * notifyPropertyChanged or requestRebind.
   */
  @Bindable
  @Nullable
  public GameBean gameBean;

  protected GameItemBinding(Object _bindingComponent, View _root, LinearLayout itemLayout) {
    super(_bindingComponent, _root, 0);
    this.itemLayout = itemLayout;
  }

  @NonNull
  public static GameItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.game_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static GameItemBinding bind(@NonNull View view) {
    // Casts the result to GameItemBinding, so a view bound to a different binding type fails with
    // ClassCastException.
    return (GameItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.game_item);
  }
}
