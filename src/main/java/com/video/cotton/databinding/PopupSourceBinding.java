/*
 * Typed view holder for popup_source holding a single RecyclerView. inflate creates the layout
 * with its binding, and bind wraps an existing root. No variables are declared, so the caller
 * supplies the list's adapter and data.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.wandou.plan.xczj.R;

/**
 * List of play sources.
 */
public abstract class PopupSourceBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerSource;

  protected PopupSourceBinding(Object _bindingComponent, View _root, RecyclerView recyclerSource) {
    super(_bindingComponent, _root, 0);
    this.recyclerSource = recyclerSource;
  }

  @NonNull
  public static PopupSourceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_source, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and attachToRoot false give a detached view.
    return inflate(inflater, null, false);
  }

  /**
   * The view passed must be the root of an inflated popup_source layout.
   */
  public static PopupSourceBinding bind(@NonNull View view) {
    return (PopupSourceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.popup_source);
  }
}
