/*
 * Inflates or binds the home_tag layout; the binding holds no model and no view fields, so it only
 * gives access to the inflated root.
 */
package com.video.cotton.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.wandou.plan.xczj.R;

/**
 * The row of shortcuts on the home page (ll_pk, ll_rank, ll_short_video, ll_live, ll_share).
 */
public abstract class HomeTagBinding extends ViewDataBinding {

  protected HomeTagBinding(Object _bindingComponent, View _root) {
    // Zero observed fields, since there is no variable to watch.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static HomeTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root there is no parent, so the inflated view is not attached whatever
    // attachToRoot says.
    return ViewDataBinding.inflateInternal(inflater, R.layout.home_tag, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static HomeTagBinding bind(@NonNull View view) {
    // The cast requires a view that comes from home_tag.
    return (HomeTagBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_tag);
  }
}
